/*
 * Holds the details screen's state in two state flows: a ViewState for loading or error, and the
 * DocumentDetail itself. FetchDocumentDetails fills both. loadDocument starts that fetch in
 * viewModelScope on the injected dispatcher, so the fetch is cancelled along with the view model.
 */
package app.callbacks2

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.audio.AttachmentMapper
import app.files.GetFileInfo
import app.ui.controls.NavigationViewModel
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DocumentDetailsViewModel(
    internal val getFileInfo: GetFileInfo,
    private val mapper: AttachmentMapper,
    private val dispatcher: CoroutineDispatcher
) : NavigationViewModel() {

    val viewState = MutableStateFlow(ViewState())
    val detailState = MutableStateFlow(DocumentDetail())
    /**
     * Observers bound to a lifecycle read the detail through this LiveData view of detailState.
     */
    val detailStateFlow = detailState.asLiveData()

    fun loadDocument(id: String) {
        viewModelScope.launch(dispatcher) {
            FetchDocumentDetails(id)
        }
    }
}
