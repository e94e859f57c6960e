/*
 * Reacts to a one-shot section result. A success in the rooms section restores the login type or
 * sets up navigation, then fetches badges. An API error refreshes the section and, in rooms,
 * clears badges and treats code -1 specially. Any other result either refreshes rooms or hides
 * them.
 */
package app.main.handlers

import timber.log.Timber
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.launch
import navigation.HomeDestination
import state.ApiError
import state.ClassInfoState
import state.SuccessState

/** Handles section lifecycle events and toolbar badge updates. */
class SectionEventHandler(private val activity: MainActivity) {

    suspend fun handle(state: ClassInfoState) {
        // Null content ends the call here, so an event that was already handled has no effect.
        val result = state.getContentIfNotHandled() ?: return

        if (result is SuccessState) {
            result.data as Boolean
            val section = activity.mainViewModel.sectionsState.value?.section
            if (section == MainSection.ROOMS) {
                // A non-guardian gets the login type restored. If logged in, the notifications
                // center becomes the pending destination; otherwise a task refresh is emitted.
                if (!activity.mainViewModel.isGuardian()) {
                    activity.mainViewModel.restoreLoginType()
                    val viewModel = activity.mainViewModel
                    if (viewModel.authRepository.loginType.value.isLoggedIn()) {
                        viewModel.pendingDestination.set(HomeDestination.NOTIFICATIONS_CENTER)
                    } else {
                        // The emit is launched rather than awaited, so handle does not suspend on
                        // it.
                        viewModel.viewModelScope.launch { TaskFlowWatcher(viewModel).watch() }
                    }
                } else {
                    // A guardian's login type is restored only when the UI is both enabled and
                    // expanded, or when its mode is RoomsMode.
                    when {
                        activity.mainViewModel.uiState().value.isEnabled
                            && activity.mainViewModel.uiState().value.isExpanded ->
                            activity.mainViewModel.restoreLoginType()
                        activity.mainViewModel.uiState().value.mode is RoomsMode ->
                            activity.mainViewModel.restoreLoginType()
                    }
                }

                // Badges are fetched for every successful rooms event, guardian or not.
                activity.badgesNotifier.fetch(activity.lifecycleScope)
            }
        }

        if (result is ApiError) {
            result.data as Boolean?
            activity.mainViewModel.refreshSection()

            // The section is read after refreshSection has already been called.
            val section = activity.mainViewModel.sectionsState.value?.section
            Timber.tag("DEBUG")
            Timber.d("SECTION: $section")
            if (section == MainSection.ROOMS) {
                activity.badgesNotifier.clear()

                // Code -1 clears the pending destination, then hides rooms if the UI is expanded
                // or refreshes again if it is not. Other codes refresh a second time.
                if (result.code == -1) {
                    activity.mainViewModel.pendingDestination.set(null)
                    if (activity.mainViewModel.uiState().value.isExpanded)
                        activity.mainViewModel.roomsVisible.l(false)
                    else
                        activity.mainViewModel.refreshSection()
                } else {
                    activity.mainViewModel.refreshSection()
                }
            }
        }

        // Only result types other than success and API error reach the fallback below.
        if (result is ApiError || result is SuccessState) return

        result.data as Boolean?
        val section = activity.mainViewModel.currentSectionState.value?.section
        // The fallback reads currentSectionState, not sectionsState. Rooms gets refreshed; any
        // other section hides rooms.
        if (section == MainSection.ROOMS) activity.mainViewModel.refreshSection()
        else activity.mainViewModel.roomsVisible.l(false)
    }
}
