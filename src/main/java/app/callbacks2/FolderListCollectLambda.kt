/*
 * Drives the breadcrumb UI from the documents view model's folder path: each path goes to
 * BreadCrumbUpdateLambda, and a newer path cancels an unfinished update.
 */
package app.callbacks2

import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

public class FolderListCollectLambda(
    private val fragment: DocumentsFragment
) : suspend (CoroutineScope) -> Unit {
    public override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.documentsViewModel.folderPath.collectLatest(
            BreadCrumbUpdateLambda(
                fragment = this.fragment
            )
        )
    }
}
