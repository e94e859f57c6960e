/*
 * Applies a new UiState to MainActivity in a fixed order: it updates photo loading and the rooms
 * badge, may show translations onboarding, navigates to the first section, and sets up the app
 * switch. Then it compares the new mode with the activity's previously stored state to handle
 * switching into or out of rooms mode. The state is saved at the very end, so the next call
 * compares against this one.
 */
package com.branelor.app.main.handlers

import androidx.lifecycle.lifecycleScope
import android.view.View
import com.branelor.app.collections.ListUtils
import com.branelor.app.config.AppConfig
import com.branelor.app.lifecycle.ViewModelScopes
import com.branelor.app.main.activity.MainActivity
import app.models.AuthServiceUser
import com.branelor.app.navigation.HomeDestination
import com.branelor.app.network.ApiResult
import onboarding.TranslationsOnboarding
import com.branelor.app.util.CollectionUtils
import kotlinx.coroutines.launch

class LoadPhotoCoroutine(private val activity: MainActivity) {
    fun loadPhoto(uiState: UiState) {
        // The photo loader is only told whether the new mode is RoomsMode.
        activity.getSharedViewModel().photoLoader.loadPhotoImmediate(uiState.mode is RoomsMode)
        // The badge is visible only in rooms mode and only when CollectionUtils.isPositive accepts
        // the current notification count, for example rooms mode with a positive count.
        activity.getBinding().roomsMenuBadgeView.visibility =
            if (uiState.mode is RoomsMode && CollectionUtils.isPositive(
                    activity.getMainViewModel().notificationCountState.state.value
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (uiState.showTranslationsOnboarding) {
            TranslationsOnboarding.show(
                activity.supportFragmentManager,
                ActivityNavigationAction(activity, 6),
                ActivityDismissAction(activity, 0)
            )
        }
        // Only the first section drives navigation; with an empty list, both the navigation and
        // SectionSelectCoroutine are skipped.
        val section = ListUtils.firstOrNull(uiState.sections)
        if (section != null) {
            // With credentials, only ROOMS sections navigate, and any other section type navigates
            // nowhere. Without credentials, the destination is opened whatever the section type.
            if (activity.getMainViewModel().hasCredentials()) {
                val noValue = section.destination
                if (section.type == SectionType.ROOMS &&
                    (
                        noValue == HideDialogEvent.LOGIN ||
                            activity.getMainViewModel().preferences.getBoolean("accept_terms_of_use", false)
                        )
                ) {
                    activity.navigateTo(noValue.destinationId, activity.getMainViewModel().getAppBundle())
                } else if (section.type == SectionType.ROOMS) {
                    // Terms not yet accepted: tag the navigation as coming from a push notification
                    val bundle = activity.getMainViewModel().getAppBundle()
                    bundle?.putString("ui_source", "push_notification")
                    activity.navigateTo(noValue.destinationId, activity.getMainViewModel().getAppBundle())
                }
            } else {
                val noValue2 = section.destination
                activity.navigateTo(noValue2.destinationId, activity.getMainViewModel().getAppBundle())
            }
            // Runs for every non-null first section, whichever navigation branch was taken.
            ViewModelScopes.scopeOf(activity.getMainViewModel()).launch(block = SectionSelectCoroutine(activity.getMainViewModel(), section, null))
        }
        activity.getBinding().branelorSwitch.visibility = if (uiState.hideAppSwitch) View.GONE else View.VISIBLE
        activity.getBinding().branelorSwitch.setRoomsEnabled(uiState.mode == RoomsMode)
        val lastState = activity.getLastState()
        // The first call has no previous state and only records this one. After that, mode
        // handling runs only when the mode differs from the stored state.
        if (lastState != null) {
            if (lastState.mode != uiState.mode) {
                if (uiState.mode == RoomsMode) {
                    // The result is cast to ApiResult, which throws ClassCastException for any
                    // other type. Its data is read as a nullable Boolean. The same value is
                    // re-read before each of the three branches.
                    val isMember = (
                        activity.getMainViewModel().uiState.state.value.result
                            as ApiResult<*>
                        )
                        .getData() as Boolean?
                    if (AppConfig.isTrue(isMember) &&
                        activity.getMainViewModel().hasCredentials()
                    ) {
                        activity.navigateToCurrentDestination()
                    } else {
                        val isMember2 = (
                            activity.getMainViewModel().uiState.state.value.result
                                as ApiResult<*>
                            )
                            .getData() as Boolean?
                        if (AppConfig.isTrue(isMember2) &&
                            !activity.getMainViewModel().hasCredentials()
                        ) {
                            // Membership is true but there are no credentials, so the user is also
                            // sent towards notifications.
                            activity.navigateToCurrentDestination()
                            // Guardians get the notifications centre set as the repository
                            // destination. All other users get OpenNotificationsCoroutine launched
                            // instead.
                            if ((activity.getMainViewModel().authRepository.currentUser.value as AuthServiceUser)
                                    .isGuardian()
                            ) {
                                activity.getMainViewModel().classesRepository
                                    .setDestination(HomeDestination.NOTIFICATIONS_CENTER)
                            } else {
                                ViewModelScopes.scopeOf(activity.getMainViewModel()).launch(block = OpenNotificationsCoroutine(activity.getMainViewModel(), null))
                            }
                        } else {
                            val isMember3 = (
                                activity.getMainViewModel().uiState.state.value.result
                                    as ApiResult<*>
                                )
                                .getData() as Boolean?
                            if (!AppConfig.isTrue(isMember3)) {
                                // Runs only when membership is not true. It marks the activity
                                // initialized, requests push permission and clears the repository
                                // destination.
                                activity.setInitialized(true)
                                val applicationContext = activity.applicationContext
                                activity.getPushNotificationPermission().request(applicationContext)
                                activity.getMainViewModel().classesRepository.setDestination(null)
                            }
                        }
                    }
                } else {
                    // Leaving rooms mode resets initialization and resumes the activity through
                    // ActivityResumeCoroutine in the activity's lifecycle scope.
                    activity.setInitialized(false)
                    activity.lifecycleScope.launch(block = ActivityResumeCoroutine(activity, null))
                }
            }
        }
        // Must stay last, because saving the state earlier would make the mode comparison above
        // always see equal modes.
        activity.setLastState(uiState)
    }
}
