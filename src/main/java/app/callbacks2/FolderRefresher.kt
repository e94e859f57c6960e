/*
 * Reloads the root directory, but only when no folders are loaded or isRoot is set. In that case
 * it clears folders and fetches with a null id. A failed fetch or an empty directory sets an error
 * state with no_documents. Otherwise the result becomes a home folder with current id -1, which is
 * merged into folders and selected. isForced only controls the loading flag during the fetch.
 */
package app.callbacks2

import com.branelor.materials.documents.R
import helpers.CollectionUtils
import result.Success
import utils.AppConfig

internal suspend fun DocumentFoldersViewModel.refreshFolder(
    isRoot: Boolean,
    isForced: Boolean
) {
    // For example, with folders [A] and isRoot false nothing happens, while isRoot true clears [A]
    // and refetches.
    if (CollectionUtils.isEmptyList(folders.value) || isRoot) {
        folders.emit(emptyList())
        setViewState(isLoading = isForced)
        val directoryResult = getDirectory(null, sharedPreferences.isLoggedIn())
        if (AppConfig.isFailure(directoryResult)) {
            isBusy.emit(folders.value.isEmpty())
            setViewState(
                isLoading = false,
                isError = true,
                messageRes = R.string.no_documents
            )
            return
        }
        val directoryData = (directoryResult as Success).value
        if (directoryData.folders.isEmpty() && directoryData.documents.isEmpty()) {
            // The expression repeats the enclosing condition, so true is emitted.
            isBusy.emit(directoryData.folders.isEmpty() && directoryData.documents.isEmpty())
            setViewState(
                isLoading = false,
                isError = true,
                messageRes = R.string.no_documents
            )
        } else {
            val homeFolder = attachmentMapper.toDocumentFolder(directoryData, true)
            // The comparison evaluates false when folderName is null, so only an empty name is a
            // candidate for Home.
            if (AppConfig.isTrue(homeFolder.folderName?.length == 0)) homeFolder.folderName =
                "Home"
            // The root folder is tracked with id -1
            setCurrentFolderId(-1L)
            // isBusy is true only when the home folder has no documents and the folders list,
            // which was cleared above, is still empty.
            isBusy.emit(
                homeFolder.documents.isEmpty() && folders.value.isEmpty()
            )
            folders.emit(addFolderIfMissing(folders.value, homeFolder))
            selectedFolder.emit(homeFolder)
            setViewState(isLoading = false)
        }
    }
}
