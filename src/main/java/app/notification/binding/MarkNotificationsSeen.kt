package app.notification.binding

/** Sets the current ward back to the one remembered in [NotificationCenterViewModel.lastSearch]. */
class MarkNotificationsSeen(private val viewModel: NotificationCenterViewModel) {

    suspend fun markSeen() {
        // Restores the ward that LoadUserNameCoroutine saved before it switched wards.
        viewModel.setCurrentWardUseCase(viewModel.lastSearch)
    }
}
