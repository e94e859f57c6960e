/*
 * Suspend block that makes the fragment's pendingDownloadId, set by DocumentsCallback index 4, the
 * view model's current folder.
 */
package app.callbacks2

import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.CoroutineScope

class LoadFolderCoroutine(val fragment: DocumentsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.documentsViewModel.setCurrentFolderId(fragment.pendingDownloadId)
    }
}
