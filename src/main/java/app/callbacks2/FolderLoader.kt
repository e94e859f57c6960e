/*
 * Loads one folder by id into the view model's flows. It fetches that directory and reports a
 * failure through the view state. On success it maps the result to a folder, records it as
 * current, merges it into folders and selects it.
 */
package app.callbacks2

import com.branelor.materials.documents.R
import result.Success
import utils.AppConfig

internal suspend fun DocumentFoldersViewModel.loadFolder(folderId: Long) {
    setViewState()
    val directoryResult = getDirectory(
        folderId.toString(),
        sharedPreferences.isLoggedIn()
    )
    if (AppConfig.isFailure(directoryResult)) {
        setViewState(
            isLoading = false,
            isError = true,
            messageRes = R.string.error_fetching_documents
        )
        // isBusy becomes true only when no folders were loaded before this call.
        isBusy.emit(folders.value.isEmpty())
        return
    }
    setViewState(
        isLoading = false,
        isError = false
    )
    // The entry the folder's selection put on the path (its id only) gives way to the loaded one.
    val tempFolders = folders.value.filter { it.folderId != folderId }
    // This line is reached only when isFailure returned false, so the result is read as Success.
    val directoryData = (directoryResult as Success).value
    // The root refresh passes true here, while this path passes false.
    val currentFolder = attachmentMapper.toDocumentFolder(directoryData, false)
    setCurrentFolderId(currentFolder.id)
    val updatedFolders = addFolderIfMissing(tempFolders, currentFolder)
    folders.emit(updatedFolders)
    isBusy.emit(false)
    selectedFolder.emit(currentFolder)
}
