package app.home.feed

import android.view.View
import app.ui.binding.MainBindingBase
import appconfig.AppConfig
import clicks.PermissionAcceptClick
import com.branelor.media.home.ui.HomeFragment
import compat.ResourceCompatKt
import groups.GroupDto
import logging.Logger
import kotlinx.coroutines.flow.first

suspend fun showPermissionPrompt(homeFragment: HomeFragment, notification: Boolean) {
    val mainBinding = homeFragment.binding as MainBindingBase
    // Picks which of the two prompt views to use from the prompt type and the stored not-now
    // flags.
    val notificationId =
        if ((!notification || homeFragment.feedViewModel.feedPreferenceDataStore.get("not_now_notifications"))
            && (notification || homeFragment.feedViewModel.feedPreferenceDataStore.get("android.permission.POST_NOTIFICATIONS"))
        ) {
            mainBinding.cameraPermission
        } else {
            mainBinding.storagePermission
        }
    if (!notification) {
        homeFragment.feedViewModel.feedPreferenceDataStore.put(
            "android.permission.POST_NOTIFICATIONS",
            false
        )
        notificationId.visibility =
            if (homeFragment.feedViewModel.clickNotNowCount > 2) {
                8
            } else {
                View.VISIBLE
            }

        notificationId.setOnAcceptClickListener(PermissionAcceptClick(14, homeFragment, notificationId))
        notificationId.setOnCancelClickListener(PermissionPromptAction(homeFragment, 2))
    } else {
        Logger.debug("Notification ID Current: ${notificationId.id}")
        val hiddenGroups: List<GroupDto> =
            AppConfig.toFlow(homeFragment.feedViewModel.currentSchoolHolder.groups()).first()
        // The notification prompt shows only when no group is hidden.
        if (!(hiddenGroups.any { it.hidden })) {
            notificationId.setTitleText(homeFragment.getString(2132017981))
            notificationId.setSubtitleText(homeFragment.getString(2132018076))
            notificationId.setAcceptButton(homeFragment.getString(2132017980))
            notificationId.visibility = View.VISIBLE
            // Written as false just before being read, so the large drawable below is always set.
            homeFragment.feedViewModel.feedPreferenceDataStore.put("not_now_notifications", false)
            if (!homeFragment.feedViewModel.feedPreferenceDataStore.get("not_now_notifications")) {
                val context = homeFragment.requireContext()

                notificationId.setLargeDrawable(
                    ResourceCompatKt.getDrawable(
                        context,
                        2131231429
                    )
                )
            }
            notificationId.setOnAcceptClickListener(PermissionPromptAction(homeFragment, 0))
            notificationId.setOnCancelClickListener(PermissionPromptAction(homeFragment, 1))
        }
    }

}
