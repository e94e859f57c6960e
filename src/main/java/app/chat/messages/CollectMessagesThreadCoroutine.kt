/*
 * Streams paged messages from the fragment's view model into its thread adapter; collectLatest
 * cancels an unfinished submission whenever newer paging data arrives.
 */
package app.chat.messages

import com.branelor.chat.ui.MessagesThreadFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun collectMessagesThread(fragment: MessagesThreadFragment) {
    val chatViewModel = fragment.chatViewModel
    val pagingDataFlow = chatViewModel.loadPagingData()
    pagingDataFlow.collectLatest { pagingData ->
        updateMessagesThreadAdapter(fragment, pagingData)
    }
}
