package app.sytalix.viewholders

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * A file upload question's upload button: hands the question's position to the view model's
 * attachment events, which open the attachments sheet for it (the code's
 * adapters.DispatchingClickListener case 27 exists nowhere; the attachment event is
 * FormV2ViewModel.emitFormState's).
 */
class UploadClickListener(private val holder: SummaryViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = holder.viewModel
        val position = holder.adapterPosition
        viewModel.viewModelScope.launch { viewModel.emitFormState(position) }
    }
}
