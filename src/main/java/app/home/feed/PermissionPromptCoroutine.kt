/*
 * Sets up one of the home screen's two permission prompt views and wires its buttons. For
 * notification false, it clears the POST_NOTIFICATIONS flag, shows the view until the not-now
 * count passes 2, and binds mode 2 as the cancel action. For notification true, it waits for the
 * school's group list and, when no group is active, fills the prompt with notification texts and
 * binds modes 0 and 1. Being suspend, it must run in a coroutine, and it pauses at first().
 */
package app.home.feed

import android.view.View
import androidx.core.content.ContextCompat
import appconfig.AppConfig
import clicks.PermissionAcceptClick
import com.branelor.media.home.ui.HomeFragment
import groups.GroupDto
import logging.Logger
import kotlinx.coroutines.flow.first

suspend fun showPermissionPrompt(homeFragment: HomeFragment, notification: Boolean) {
    val mainBinding = homeFragment.requireBinding()
    // The secondary view is chosen when the flag for this call's kind is set:
    // not_now_notifications for notification prompts, POST_NOTIFICATIONS otherwise. For example,
    // notification true with not_now_notifications false picks primary.
    val notificationId =
        if ((!notification || homeFragment.feedViewModel.preferences.getBoolean("not_now_notifications"))
            && (notification || homeFragment.feedViewModel.preferences.getBoolean("android.permission.POST_NOTIFICATIONS"))
        ) {
            mainBinding.secondaryPermission
        } else {
            mainBinding.primaryPermission
        }
    if (!notification) {
        homeFragment.feedViewModel.preferences.putBoolean(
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
        // The notification prompt shows only while the device is subscribed to none of the
        // school's groups.
        if (!(hiddenGroups.any { it.active })) {
            notificationId.titleText = homeFragment.getString(2132017981)
            notificationId.subtitleText = homeFragment.getString(2132018076)
            notificationId.acceptButton = homeFragment.getString(2132017980)
            notificationId.visibility = View.VISIBLE
            homeFragment.feedViewModel.preferences.putBoolean("not_now_notifications", false)
            if (!homeFragment.feedViewModel.preferences.getBoolean("not_now_notifications")) {
                val context = homeFragment.requireContext()

                notificationId.largeDrawable =
                    ContextCompat.getDrawable(
                        context,
                        2131231429
                    )
            }
            notificationId.setOnAcceptClickListener(PermissionPromptAction(homeFragment, 0))
            notificationId.setOnCancelClickListener(PermissionPromptAction(homeFragment, 1))
        }
    }

}
