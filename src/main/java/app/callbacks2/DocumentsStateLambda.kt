/*
 * Passes every current folder id emitted by the documents view model to BreadcrumbLogLambda,
 * suspending for as long as it collects.
 */
package app.callbacks2

import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

public class DocumentsStateLambda(
    private val fragment: DocumentsFragment
) : suspend (CoroutineScope) -> Unit {
    public override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.documentsViewModel.currentFolderId.collectLatest(BreadcrumbLogLambda())
    }
}
