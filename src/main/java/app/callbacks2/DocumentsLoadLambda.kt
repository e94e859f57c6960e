/*
 * Forwards each class state from ClassesStateManager to a RoomsMode bound to the folder view
 * model, using collectLatest so a newer state cancels handling of the previous one.
 */
package app.callbacks2

import app.classes.api.ClassesStateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

public class DocumentsLoadLambda(
    private val folderRepository: ClassesStateManager,
    private val viewModel: DocumentFoldersViewModel
) : suspend (CoroutineScope) -> Unit {
    public override suspend operator fun invoke(scope: CoroutineScope) {
        folderRepository.classState.collectLatest(RoomsMode(viewModel = this.viewModel))
    }
}
