package app.callbacks2

import app.core.result.isError
import app.core.result.toReadableSize
import app.school.usecase.DocumentModel
import app.ui.attrs.Success
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentDetail
import com.branelor.materials.documents.ui.models.Owner
import timber.log.Timber

/**
 * Shows loading, fetches the file info, then either an error label or the detail mapped for
 * display.
 */
internal suspend fun DocumentDetailsViewModel.`FetchDocumentDetails`(documentId: String) {
    viewState.emit(ViewState(isLoading = true))
    val response = getFileInfo(documentId)
    // On error the detail state keeps its previous value.
    if (response.isError()) {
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
    val model = (response as Success<DocumentModel>).data
    val ownerModel = model.owner
    val owner = Owner(ownerModel.id, ownerModel.firstName, ownerModel.lastName, ownerModel.email)
    val detail = DocumentDetail(
        model.id,
        model.name,
        model.url,
        model.downloadUrl,
        model.mimeType,
        model.extension,
        model.size.toReadableSize(),
        owner,
        model.scope,
        model.filesCount,
        model.isFolder,
    )
    detailState.emit(detail)
}
