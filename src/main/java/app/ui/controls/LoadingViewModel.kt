package app.ui.controls

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Activity-scoped view model shared by MainActivity and its screens: a screen reports whether it
 * is loading and the errors it meets; the activity collects both. A screen's notification
 * permission prompt reports here once it is answered.
 */
class LoadingViewModel : ViewModel() {

    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    // Keeps the latest errors for an activity that is not collecting at the moment they happen;
    // each is delivered once, not replayed when the activity collects again.
    private val errorChannel = Channel<Throwable>(16, BufferOverflow.DROP_OLDEST)
    val errors: Flow<Throwable> = errorChannel.receiveAsFlow()

    fun reportError(error: Throwable) {
        errorChannel.trySend(error)
    }

    fun isLoading(loading: Boolean) {
        mutableLoading.value = loading
    }

    /** A screen reports whether its content shows (true) or is loading (the documents screen). */
    fun updateVisibilityLoading(isVisible: Boolean) = isLoading(!isVisible)

    private val mutableEmptyState = MutableStateFlow(false)
    /** Whether the documents screen shows its root only (no folder path). */
    val emptyState: StateFlow<Boolean> = mutableEmptyState.asStateFlow()

    fun updateEmptyState(isEmpty: Boolean) {
        mutableEmptyState.value = isEmpty
    }

    /** Whether an announcement's detail sheet shows an announcement (AnnouncementBinder sets it). */
    val detailVisible = ObservableBoolean()

    private val mutableShowTranslationsOnboarding = MutableStateFlow(false)
    /** Whether MainActivity shows the translations onboarding dialog (ScreenStateCollector). */
    val showTranslationsOnboarding: StateFlow<Boolean> = mutableShowTranslationsOnboarding.asStateFlow()

    fun showTranslationsOnboarding(show: Boolean) {
        mutableShowTranslationsOnboarding.value = show
    }

    private val mutableNotificationPermissionHandled = MutableStateFlow(false)
    /** Whether a screen's notification permission prompt was answered (granted or declined). */
    val notificationPermissionHandled: StateFlow<Boolean> = mutableNotificationPermissionHandled.asStateFlow()

    fun onNotificationPermissionHandled() {
        mutableNotificationPermissionHandled.value = true
    }
}
