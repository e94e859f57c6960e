/*
 * Feeds the fragment's attachments flow into its adapter while the fragment is at least STARTED;
 * collectLatest drops an unfinished submitData when a newer value arrives.
 */
package app.chat.attachments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import kotlinx.coroutines.flow.collectLatest

class LifecycleCollector(
    private val fragment: MessagesThreadAttachmentsFragment) {

    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.value.attachments.collectLatest {
                fragment.attachmentAdapter.submitData(it)
            }
        }
    }
}
