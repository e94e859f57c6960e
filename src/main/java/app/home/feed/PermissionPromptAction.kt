/*
 * A button callback for the home screen's permission prompts, where mode selects what a press
 * does. Modes 0 and 1 hide both prompt views and store the not_now_notifications flag. Any other
 * mode instead stores the POST_NOTIFICATIONS flag, increments and saves the not-now click count,
 * and then hides both prompts.
 */
package app.home.feed

import com.branelor.media.home.ui.HomeFragment

class PermissionPromptAction(val fragment: HomeFragment, val mode: Int) : () -> Unit {
    override fun invoke() {
        perform()
    }
}

fun PermissionPromptAction.perform() {
    when (mode) {
        0 -> {
            fragment.requireBinding().primaryPermission.visibility = 8
            fragment.requireBinding().secondaryPermission.visibility = 8
            // Only mode 0 reports the prompt answered to the activity's view model.
            fragment.eventViewModel.onNotificationPermissionHandled()
            fragment.feedViewModel.preferences.putBoolean("not_now_notifications", true)
        }

        1 -> {
            fragment.requireBinding().primaryPermission.visibility = 8
            fragment.requireBinding().secondaryPermission.visibility = 8
            fragment.feedViewModel.preferences.putBoolean("not_now_notifications", true)
        }

        else -> {
            fragment.feedViewModel.preferences.putBoolean("android.permission.POST_NOTIFICATIONS", true)
            val viewModel = fragment.feedViewModel
            // Pre-increment updates the view model's count before it is saved, so memory and
            // preferences hold the same value.
            val count = ++viewModel.clickNotNowCount
            viewModel.preferences.putInt("click_not_now_count", count)
            fragment.requireBinding().primaryPermission.visibility = 8
            fragment.requireBinding().secondaryPermission.visibility = 8
        }
    }
}
