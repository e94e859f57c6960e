package app.notification.binding

import app.result.dataOrNull

class LoadUserNameCoroutine(
    private val viewModel: NotificationCenterViewModel,
    private val userId: String
) {

    suspend operator fun invoke() {
        val currentWard = viewModel.getCurrentWardUseCase().dataOrNull()
        // Saves the previous ward's id for a later restore. It is empty when no current ward could
        // be read.
        viewModel.lastSearch = currentWard?.id ?: ""
        viewModel.setCurrentWardUseCase(userId)
    }
}
