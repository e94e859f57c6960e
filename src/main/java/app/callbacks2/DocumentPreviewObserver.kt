/*
 * Handles three kinds of value for the preview screen in one function object, chosen by type. Type
 * 0 takes a DocumentAction2 and either navigates to the details screen or starts a download marked
 * as downloading. Type 1 takes a download id and runs downloadStatusCoroutine in the view's
 * lifecycle scope; the download manager is handed a type-1 instance for this. Any other type
 * treats the value as a ViewState and shows a snackbar once loading is over.
 */
package app.callbacks2

import androidx.lifecycle.lifecycleScope
import app.documents.DocumentAction2
import app.documents.DownloadDocument
import app.documents.OpenDocumentDetail
import app.documents.binding.WebDocumentBinding
import app.download.DocumentMimeType
import app.ui.controls.sanitizeFileName
import app.ui.controls.showSnackbar
import app.ui.controls.showSnackbarMessage
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.R
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import kotlinx.coroutines.launch

class DocumentPreviewObserver(
    private val fragment: DocumentPreviewFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (type) {
            0 -> {
                val action = o as DocumentAction2
                // selectedDocument is set first because the download branch reads its name and
                // downloadUrl. The ViewState branch later reads its mimeType and name.
                fragment.selectedDocument = action.document
                if (action is OpenDocumentDetail) {
                    fragment.previewViewModel.navigate(
                        ActionDocumentPreviewFragmentToDocumentDetailsFragment(
                            action.document.id.toString()
                        )
                    )
                } else if (action is DownloadDocument) {
                    // The manager is given a type-1 observer so download results go to
                    // downloadStatusCoroutine.
                    fragment.downloadFileManager.init(
                        fragment.requireContext(),
                        DocumentPreviewObserver(fragment, 1)
                    )
                    fragment.downloadFileManager.startDownload(
                        fragment.requireContext(),
                        fragment.selectedDocument.name.sanitizeFileName(),
                        fragment.selectedDocument.downloadUrl
                    )
                    fragment.lifecycleScope.launch {
                        previewState(fragment.previewViewModel, true, R.string.document_downloading, false)
                    }
                }
            }

            1 -> {
                // The value must be a Number, and it is narrowed to Int before the status check.
                val id = (o as Number).toInt()
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    downloadStatusCoroutine(id, fragment)
                }
            }

            else -> {
                val viewState = o as ViewState
                // No snackbar is shown while loading, or for label 2132017679, which
                // DocumentFoldersViewModel also uses as its default label.
                if (viewState.isLoading) return
                if (viewState.label == 2132017679) return
                // This label is formatted with two arguments and shown on the toolbar: a string
                // chosen by whether the mime type matches FOLDER, and the document's name. Every
                // other label is shown as a resource on the root view.
                if (viewState.label == 2132018155) {
                    val reportLabel =
                        if (DocumentMimeType.FOLDER.matches(fragment.selectedDocument.mimeType))
                            fragment.getString(2132017413)
                        else
                            fragment.getString(2132017412)

                    (fragment.binding as WebDocumentBinding).toolbar.showSnackbarMessage(
                        fragment.getString(2132018155, reportLabel, fragment.selectedDocument.name)
                    )
                } else {
                    (fragment.binding as WebDocumentBinding).root.showSnackbar(viewState.label)
                }
            }
        }
    }
}
