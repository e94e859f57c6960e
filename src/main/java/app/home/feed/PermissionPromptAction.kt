package app.home.feed

import app.ui.binding.MainBindingBase
import com.branelor.media.home.ui.HomeFragment

class PermissionPromptAction(val fragment: HomeFragment, val mode: Int) : () -> Unit {
    override fun invoke() {
        perform()
    }
}

/**
 * Mode 0 and 1 answer the notification prompt's accept and cancel; other modes answer the
 * permission prompt's cancel.
 */
fun PermissionPromptAction.perform() {
    when (mode) {
        0 -> {
            (fragment.binding as MainBindingBase).storagePermission.visibility = 8
            (fragment.binding as MainBindingBase).cameraPermission.visibility = 8
            // Only mode 0 dismisses the event view model's dialog.
            fragment.eventViewModel.value.dismiss()
            fragment.feedViewModel.feedPreferenceDataStore.put("not_now_notifications", true)
        }

        1 -> {
            (fragment.binding as MainBindingBase).storagePermission.visibility = 8
            (fragment.binding as MainBindingBase).cameraPermission.visibility = 8
            fragment.feedViewModel.feedPreferenceDataStore.put("not_now_notifications", true)
        }

        else -> {
            fragment.feedViewModel.feedPreferenceDataStore.put("android.permission.POST_NOTIFICATIONS", true)
            val viewModel = fragment.feedViewModel
            // Counted each time the permission prompt is declined; showPermissionPrompt hides it
            // once this exceeds 2.
            val count = ++viewModel.clickNotNowCount
            viewModel.analytics.track(count, "click_not_now_count")
            (fragment.binding as MainBindingBase).storagePermission.visibility = 8
            (fragment.binding as MainBindingBase).cameraPermission.visibility = 8
        }
    }
}
