package app.chat.messages

import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import app.items.AttachmentItemUI
import com.branelor.chat.ui.MessagesListFragment

class MessagesPagingCollector(
    private val fragment: MessagesListFragment,
    private val layoutManager: LinearLayoutManager
) : suspend (PagingData<AttachmentItemUI>) -> Unit {

    override suspend fun invoke(pagingData: PagingData<AttachmentItemUI>) {
        // New paging data is submitted before the thread is opened, so the list is filled when
        // startThread runs (the lifecycle's form: the suspending one would hold the rest back
        // until the list is refreshed).
        fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
        val nav = fragment.viewModel
        val args = fragment.arguments
        val threadId = args?.getString("chatThreadId")
        val source = fragment.arguments?.getString("ui_source")
        if (threadId != null) {
            nav.startThread(threadId, source)
        }
        // Arguments are cleared after the first use, so a later paging emission does not open the
        // same thread again.
        fragment.arguments?.clear()
        fragment.arguments = null
        if (fragment.isLoading) {
            // Only scroll while one of the first items is still fully visible
            if (layoutManager.findFirstCompletelyVisibleItemPosition() <= 3) {

                // The scroll is posted so it runs after the RecyclerView has laid out the
                // submitted data.
                fragment.binding.list.post {
                    fragment.scrollToBottom()
                }
            }
        }
    }
}
