/*
 * A function class with two modes chosen by caseIndex. Mode 0 filters recipients by a query, and
 * any other mode makes the search-query LiveData feed mode 0. Matching ignores case.
 */
package app.chat.messages

import androidx.lifecycle.Observer
import java.util.Locale

class RecipientSearchFilter(
    private val viewModel: RecipientsViewModel,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Throws if value is null or not a String.
                val query = value as String
                val lowercaseQuery = query.lowercase(Locale.getDefault())
                val trimmedQuery = lowercaseQuery.trim()
                // A query of three or more characters filters the list. A shorter one, e.g. " An "
                // lowercased and trimmed to "an", shows the full unfiltered list.
                viewModel.recipients.value = if (trimmedQuery.length >= 3) {
                    viewModel.recipientsMutable.value
                        ?.filter { recipient ->
                            val canon = recipient.fullName.lowercase(Locale.getDefault())
                            canon.contains(trimmedQuery)
                        }?.toList() ?: emptyList()
                } else {
                    viewModel.recipientsMutable.value
                }
            }
            else -> {
                // Re-filters the recipients whenever the search query changes
                viewModel.recipients.addSource(
                    viewModel.recipientSearchQuery,
                    Observer<String>(RecipientSearchFilter(viewModel, 0))
                )
            }
        }
    }
}
