package app.main.handlers

import kotlinx.coroutines.flow.update
import main.MainViewModel

/**
 * Loads the subscriptions once, stores the feature flags in the UI state and then
 * decides whether to refresh, refresh the classes, open the rooms view or call the
 * auth repository.
 */
suspend fun MainViewModel.roomsStateUpdater() {
    when (val result = this.getSubscriptionsUseCase()) {
        is Success -> {
            val session = result.data
            val hasRooms = session.roomsFeature.enabled
            val isLoggedIn = session.messagingFeature.enabled
            val isReady = AppConfig.isRoomsFirstScreen(
                session.socialGroupsFeature.settings["rooms_first_screen"] as Boolean?
            )

            // The flags are written only on the first successful load; later calls change nothing
            // because isReady is already true.
            if (!uiState.value.isReady) {
                uiState.update {
                    it.copy(hasRooms = hasRooms, isLoggedIn = isLoggedIn, hasSection = isReady, isReady = true)
                }
                // Rooms take precedence when no verification id or code is pending; otherwise the
                // branches fall through to the logged-in checks.
                if (uiState.value.hasRooms && verificationId.isEmpty() && verificationCode.isEmpty()) {
                    refresh()
                    if (uiState.value.isLoggedIn && uiState.value.hasSection) {
                        setRoomsView(true)
                        restoreLoginType()
                    }
                } else if (uiState.value.isLoggedIn && userState.value.data.orNull()) {
                    classesRepository.refreshClasses()
                    if (uiState.value.hasRooms) refresh()
                    // The rooms view opens only when the pending timestamp converts to zero
                    // seconds, so a pending notification is not overridden.
                    if (uiState.value.hasSection && CollectionUtils.toSeconds(pendingTimestamp) == 0L) {
                        setRoomsView(true)
                        restoreLoginType()
                    }
                } else if (uiState.value.isLoggedIn && !userState.value.data.orNull()) {
                    if (uiState.value.hasRooms) {
                        refresh()
                        if (uiState.value.hasSection && CollectionUtils.toSeconds(pendingTimestamp) == 0L) {
                            setRoomsView(true)
                            restoreLoginType()
                        }
                    } else {
                        setRoomsView(true)
                        restoreLoginType()
                    }
                    // Credentials are passed to logout2 only when no pending timestamp remains,
                    // after the view decision above.
                    if (CollectionUtils.toSeconds(pendingTimestamp) == 0L) {
                        if (hasCredentials()) authRepository.logout2(-1, true)
                    }
                } else {
                    // Neither rooms nor messaging applies, so only a plain refresh runs.
                    refresh()
                }
            }
        }
        is Failure -> {
            messageLiveData.postValue(R.string.failed_login_initialization)
        }
    }
}
