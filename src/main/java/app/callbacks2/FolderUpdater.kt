/*
 * Runs a search inside the selected folder and shows the matches as that folder's content.
 * FolderUpdater wraps updateFolder as a suspend function of a CoroutineScope, so a caller can
 * launch it with a fixed query. The search uses the selected folder's id. A failure sets an error
 * state, and an empty result sets a non-error no_documents_for_search state. Any other result
 * becomes a folder that keeps the selected folder's id and name, is marked with current id -2 and
 * is selected.
 */
package app.callbacks2

import com.branelor.materials.documents.R
import com.branelor.materials.documents.ui.models.DocumentFolder
import helpers.CollectionUtils
import result.Success
import utils.AppConfig
import kotlinx.coroutines.CoroutineScope

/** A search typed in the documents screen's search field, run in the view model's scope. */
class FolderUpdater(
    private val viewModel: DocumentFoldersViewModel,
    private val searchQuery: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so the search runs in whichever coroutine invokes this.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateFolder(searchQuery)
}

internal suspend fun DocumentFoldersViewModel.updateFolder(searchQuery: String) {
    // A repeated search still sends the original folder's id, because each result folder copies
    // the selected id below.
    val folderResult = searchDirectory(
        selectedFolder.value.id.toString(),
        searchQuery,
        sharedPreferences.isLoggedIn()
    )
    if (AppConfig.isFailure(folderResult)) {
        isBusy.emit(folders.value.isEmpty())
        setViewState(
            isLoading = false,
            isError = true,
            messageRes = R.string.no_documents
        )
    } else if ((folderResult as Success).value.folders.isEmpty() && folderResult.value.documents.isEmpty()) {
        // An empty search result marks busy even when folders is non-empty.
        isBusy.emit(true)
        setViewState(
            isLoading = false,
            isError = false,
            messageRes = R.string.no_documents_for_search
        )
    } else {
        setViewState(isLoading = false)
        // After any search the current id is -2, so a second search started from the root also
        // takes this branch.
        if (currentFolderId.value != -1L) {
            // This snapshot is taken before the emits below and is the list the result is merged
            // into.
            val currentFolders = folders.value
            val searchData = (folderResult as Success).value
            val filteredFolder = attachmentMapper.toDocumentFolder(searchData, false)
            filteredFolder.id =
                CollectionUtils.orDefault(selectedFolder.value.id)
            filteredFolder.folderName =
                selectedFolder.value.folderName
            // Search results are tracked with id -2
            setCurrentFolderId(-2L)
            isBusy.emit(false)
            // This branch emits the selection before folders, while the root branch below emits
            // the selection first too but computes busy from the live folders list.
            selectedFolder.emit(filteredFolder)
            folders.emit(
                addFolderIfMissing(
                    currentFolders,
                    filteredFolder
                )
            )
        } else {
            val searchData = (folderResult as Success).value
            // This passes true, as the root refresh does, because the search is running over the
            // root.
            val filteredFolder = attachmentMapper.toDocumentFolder(searchData, true)
            filteredFolder.id =
                CollectionUtils.orDefault(selectedFolder.value.id)
            filteredFolder.folderName =
                selectedFolder.value.folderName
            setCurrentFolderId(-2L)
            // isBusy is true only if the result has no documents and folders is empty; a result
            // holding only subfolders can still set it.
            isBusy.emit(
                filteredFolder.documents.isEmpty() && folders.value.isEmpty()
            )
            selectedFolder.emit(filteredFolder)
            folders.emit(
                addFolderIfMissing(
                    folders.value,
                    filteredFolder
                )
            )
        }
    }
}
