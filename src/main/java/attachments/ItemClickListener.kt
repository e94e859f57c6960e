/*
 * Routes a button tap on an assignment row to the view model: action 0 calls onItemClick directly,
 * and any other value launches onEveryoneClick in viewModelScope, which is cancelled when the view
 * model is cleared.
 */
package attachments

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import streams.ui.AssignmentUI2 as AssignmentUI

class ItemClickListener(
    private val action: Int,
    private val adapter: AttachmentAdapter,
    private val item: AssignmentUI,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                adapter.viewModel.onItemClick(item)
            }
            else -> {
                adapter.viewModel.viewModelScope.launch {
                    adapter.viewModel.onEveryoneClick(item)
                }
            }
        }
    }
}
