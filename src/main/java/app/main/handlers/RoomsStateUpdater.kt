package app.main.handlers

import app.utils.orFalse
import com.branelor.app.R
import config.AppConfig
import data.result.Failure
import data.result.Success
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import main.MainViewModel
import util.CollectionUtils

/**
 * Loads the subscriptions once, stores the feature flags in the UI state and then
 * decides whether to refresh, refresh the classes, open the rooms view or call the
 * auth repository.
 */
suspend fun MainViewModel.roomsStateUpdater() {
    when (val result = this.getSubscriptionsUseCase.getSubscriptions()) {
        is Success -> {
            val session = result.data
            val hasRooms = session.roomsSubscription.isEnabled
            val isLoggedIn = session.mediaSubscription.isEnabled
            val isReady = AppConfig.isTrue(
                session.configSubscription.settings["rooms_first_screen"] as Boolean?
            )

            // The flags are written only on the first successful load; later calls change nothing
            // because isReady is already true.
            if (!uiState.value.isReady) {
                uiState.update {
                    it.copy(hasRooms = hasRooms, isLoggedIn = isLoggedIn, hasSection = isReady, isReady = true)
                }
                // Rooms take precedence when no notification content is pending; otherwise the
                // branches fall through to the logged-in checks.
                if (uiState.value.hasRooms && notificationContent.isEmpty() && notificationContentType.isEmpty()) {
                    refresh()
                    if (uiState.value.isLoggedIn && uiState.value.hasSection) {
                        setRoomsView(true)
                        loadProfile()
                    }
                } else if (uiState.value.isLoggedIn && authRepository.loggedInState.value.result.data.orFalse()) {
                    classesRepository.loadClass(null).collect()
                    if (uiState.value.hasRooms) refresh()
                    // The rooms view opens only when no notification's school is pending,
                    // so a pending notification is not overridden.
                    if (uiState.value.hasSection && CollectionUtils.orZero(pendingTimestamp) == 0L) {
                        setRoomsView(true)
                        loadProfile()
                    }
                } else if (uiState.value.isLoggedIn && !authRepository.loggedInState.value.result.data.orFalse()) {
                    if (uiState.value.hasRooms) {
                        refresh()
                        if (uiState.value.hasSection && CollectionUtils.orZero(pendingTimestamp) == 0L) {
                            setRoomsView(true)
                            loadProfile()
                        }
                    } else {
                        setRoomsView(true)
                        loadProfile()
                    }
                    // logout2 runs only when no notification's school is pending,
                    // after the view decision above.
                    if (CollectionUtils.orZero(pendingTimestamp) == 0L) {
                        if (hasCredentials) authRepository.logout2(-1)
                    }
                } else {
                    // Neither rooms nor messaging applies, so only a plain refresh runs.
                    refresh()
                }
            }
        }
        is Failure<*> -> {
            messageLiveData.postValue(R.string.failed_login_initialization)
        }
    }
}
