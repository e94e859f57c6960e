package app.chat.messages

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import outcome.Outcome
import results.dataOrNull

/**
 * Loads the participants of one thread into the view model's recipient list, leaving out the
 * signed-in user.
 */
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
        // On any non-success outcome the current list is left unchanged.
        if (recipientsExternal is Outcome.Success) {
            // If no user id is available this is null, and then no recipient is filtered out.
            val loggedInUserId = viewModel.getRoomsUser.invoke().dataOrNull()?.userId
            val recipientsSorted = recipientsExternal.value
                .map {
                    viewModel.mapper.toRecipientUI(it)
                }.sortedWith(
                    compareBy(
                        SortKeySelector.VALUE_KEY,
                        SortKeySelector.ROLE_RANK
                    )
                )

            // Sorting happens before the filter, so the remaining recipients keep their sorted
            // order.
            viewModel.recipientsMutable.value = recipientsSorted.filter { it.userId != loggedInUserId }
        }
    }
}
