/*
 * Collects the repository's thread subscriptions and passes each emission to onThreadsUpdated; run
 * returns only when that flow ends.
 */
package app.chat.messages

class ThreadRefreshJob(private val viewModel: MessagesViewModel) {

    suspend fun run() {
        viewModel.messagesThreadRepository.subscriptions.collect { threads ->
            viewModel.onThreadsUpdated(threads)
        }
    }
}
