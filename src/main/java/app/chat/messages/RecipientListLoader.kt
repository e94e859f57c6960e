/*
 * Fetches a thread's participants on the IO dispatcher, maps them to RecipientUI, sorts them and
 * publishes them without the logged-in user. A fetch that is not Outcome.Success leaves the
 * current list untouched.
 */
package app.chat.messages

import com.branelor.chat.R
import com.branelor.chat.ui.models.RecipientUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import outcome.Outcome
import results.dataOrNull

class RecipientListLoader(
    private val viewModel: RecipientsViewModel,
    private val threadId: String
) {

    @Suppress("NullSafeMutableLiveData")
    suspend fun load() {
        val recipientsExternal =
            withContext(Dispatchers.IO) {
                viewModel.messagesThreadRepository.getThreadParticipants(threadId)
            }
        if (recipientsExternal is Outcome.Success) {
            // If the user lookup gives no data this id is null, and then only recipients whose
            // userId is null are dropped.
            val loggedInUserId = viewModel.getRoomsUser.getUser().dataOrNull()?.id
            // Sorts by full name first; role rank only orders recipients with equal names, e.g.
            // two "Ann Lee" entries come out as team, then district, then any other role.
            val recipientsSorted = recipientsExternal.value
                .map {
                    viewModel.mapper.toRecipientUI(it)
                }.sortedWith(
                    compareBy(
                        fullNameKey,
                        roleRank
                    )
                )

            // Setting recipientsMutable fires the recipients mediator, which applies the current
            // search query again.
            viewModel.recipientsMutable.value = recipientsSorted.filter { it.userId != loggedInUserId }
        }
    }

    private companion object {
        /** SortKeySelector's FULL_NAME_KEY (an R8-merged enum of sort keys, out of the build), in its words. */
        val fullNameKey: (RecipientUI) -> Comparable<*>? = { item -> item.fullName }

        /**
         * SortKeySelector's ROLE_RANK: lower rank sorts first in ascending order: team -1, district 0,
         * any other role 1.
         */
        val roleRank: (RecipientUI) -> Comparable<*>? = { item ->
            when (item.role) {
                R.string.role_team -> -1
                R.string.role_district -> 0
                else -> 1
            }
        }
    }
}
