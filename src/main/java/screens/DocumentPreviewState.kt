package screens

import app.state.ClassInfoState
import com.branelor.core.ui.ViewState

/**
 * A one-time event of the document preview, carried on its view model's state stream in place of a
 * view state (the screen keeps showing the plain default state): the file was downloaded, its
 * download failed with [OnDownloadError.message], a form on the page was sent, the file is to be
 * shared. The screen hands each to the view model's onDocumentLoadedListener.
 */
sealed class DocumentPreviewState : ClassInfoState<ViewState>(ViewState()) {
    object OnDownloadFile : DocumentPreviewState()
    class OnDownloadError(val message: String) : DocumentPreviewState()
    class OnFormResult(val isSuccess: Boolean) : DocumentPreviewState()
    object OnShareFile : DocumentPreviewState()
}
