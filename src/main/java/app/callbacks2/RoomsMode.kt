package app.callbacks2

import app.classes.state.ClassInfoState

/**
 * The documents' collector of the selected class (DocumentsLoadLambda): any class change reloads
 * the listing, but only while at the root; inside a folder the current view is kept.
 */
class RoomsMode(private val viewModel: DocumentFoldersViewModel) : suspend (ClassInfoState) -> Unit {
    override suspend fun invoke(state: ClassInfoState) {
        if (viewModel.currentFolderId.value == -1L) {
            viewModel.reloadFolder(isLoading = true)
        }
    }
}
