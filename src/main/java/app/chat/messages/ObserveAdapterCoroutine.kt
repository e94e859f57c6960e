/*
 * Drives the list screen's empty-state and progress views from the paging adapter's load states,
 * suspending as long as the flow keeps collecting.
 */
package app.chat.messages

import android.view.View
import androidx.paging.LoadState
import app.binding.WaitListBinding
import com.branelor.chat.ui.MessagesListFragment
import extensions.isEmpty
import kotlinx.coroutines.flow.collectLatest

private suspend fun observeAdapterCoroutine(fragment: MessagesListFragment) {
    // With collectLatest, a newer load state cancels the handling of the previous one.
    fragment.adapter.loadStateFlow.collectLatest {
        (fragment.vb as WaitListBinding).tvNoMessages.apply {
            // Shown only once refresh is NotLoading with zero items; an Error refresh hides it.
            visibility = if ((it.refresh is LoadState.NotLoading)
                && fragment.adapter.itemCount.isEmpty()
            ) View.VISIBLE else View.GONE
        }
        (fragment.vb as WaitListBinding).tvCreateMessage.apply {
            visibility = if ((it.refresh is LoadState.NotLoading)
                && fragment.adapter.itemCount.isEmpty()
            ) View.VISIBLE else View.GONE
        }
        (fragment.vb as WaitListBinding).wlpProgressList.apply {
            // The progress view tracks only the refresh load, never append or prepend.
            visibility = if (it.refresh is LoadState.Loading) View.VISIBLE else View.GONE
        }
    }
}
