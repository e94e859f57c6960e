/*
 * Feeds the view model's attachments flow into the adapter while the fragment is at least started,
 * and restarts collection on every start.
 */
package app.chat.thread

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun ThreadInfoFragment.observeAttachments() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.attachments.collectLatest { data ->
            attachmentsAdapter.submitList(data)
        }
    }
}
