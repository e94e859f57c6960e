package app.sytalix.viewholders

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * An e-signature question's sign button: hands the question's position to the view model's form
 * events, which open the disclosure agreement for it (the code's TaggedClickListener case 22 for
 * this holder exists nowhere; the form event is FormV2ViewModel.emitFormEvent's).
 */
class ESignatureClickListener(private val holder: AcceptedAnswerViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = holder.viewModel
        val position = holder.adapterPosition
        viewModel.viewModelScope.launch { viewModel.emitFormEvent(position) }
    }
}
