package app.callbacks2

import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentDetail
import data.result.Failure
import data.result.Success
import timber.log.Timber

/**
 * Shows loading, fetches the file info, then either an error label or the detail.
 */
internal suspend fun DocumentDetailsViewModel.`FetchDocumentDetails`(documentId: String) {
    viewState.emit(ViewState(isLoading = true))
    val response = getFileInfo(documentId)
    // On error the detail state keeps its previous value.
    if (response is Failure<*>) {
        viewState.emit(
            ViewState(
                label = 2132017910,
                isError = true
            )
        )
        Timber.d("Couldn't get Document :$documentId info")
        return
    }
    // Loading is cleared before mapping, so the screen leaves loading state before the detail
    // arrives.
    viewState.emit(ViewState())
    // GetFileInfo answers the document as DocumentMapper makes it, the model the binding shows.
    val detail = (response as Success<DocumentDetail>).data
    detailState.emit(detail)
}
