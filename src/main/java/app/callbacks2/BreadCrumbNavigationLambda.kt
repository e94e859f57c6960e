/*
 * Cuts the view model's folder path back to the chosen breadcrumb folder, then emits the shorter
 * path, the chosen folder as selected and a new current folder id.
 */
package app.callbacks2

import app.utils.ListUtils
import com.branelor.materials.documents.ui.models.DocumentFolder
import kotlinx.coroutines.CoroutineScope

public class BreadCrumbNavigationLambda(
    private val viewModel: DocumentFoldersViewModel,
    private val selectedFolder: DocumentFolder
) : suspend (CoroutineScope) -> Unit {
    public override suspend operator fun invoke(scope: CoroutineScope) {
        // An absent folder gives index -1, getOrNull returns null and the call ends without
        // emitting.
        val indexForFolder: Int = this.viewModel.folders.value.indexOf(element = this.selectedFolder)
        val nullableSelectedFolder: DocumentFolder? = this.viewModel.folders.value.getOrNull(
            index = indexForFolder
        )
        if (nullableSelectedFolder == null) {
            return
        }
        else {
            val value: List<DocumentFolder> = this.viewModel.folders.value
            val destination: MutableList<DocumentFolder> = ArrayList()
            // keep the path up to and including the selected folder
            value.mapIndexed { index, folder ->
                if (index <= indexForFolder) {
                    destination.add(folder)
                }
            }
            this.viewModel.folders.emit(value = destination)
            this.viewModel.selectedFolder.emit(value = nullableSelectedFolder)
            val lastFolder: DocumentFolder? = destination.lastOrNull()
            var parentId: Long? = lastFolder?.id
            // A root path or a null id sends -1; otherwise the chosen folder's id is sent.
            // Example: path [A, B, C] with B chosen keeps [A, B] and sends B's id unless ListUtils
            // counts [A, B] as root.
            if (ListUtils.isRootPath(destination)) {
                parentId = null
            }
            val nullableParentFolderId: Long = parentId ?: -1L
            this.viewModel.setCurrentFolderId(folderId = nullableParentFolderId)
        }
    }
}
