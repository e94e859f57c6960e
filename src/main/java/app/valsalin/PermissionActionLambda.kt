/*
 * Holds the click actions for the notification banner and for clearing filters. The permission
 * action hides the banner, marks the permission as handled and stores not_now_notifications, which
 * sends later calls of showPermissionPromptJob into their compact branch. The reset action clears
 * the selection by passing null.
 */
package app.valsalin

import android.view.View
import com.branelor.media.combined.feed.ui.ValsaLinFragment

class PermissionActionLambda(private val fragment: ValsaLinFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requireBinding().permissionEmbedded.visibility = View.GONE
        fragment.loadingViewModel.onNotificationPermissionHandled()
        fragment.viewModel.preferences.putBoolean(
            "not_now_notifications",
            true
        )
    }
}

class FilterResetLambda(private val fragment: ValsaLinFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.onFilterSelected(null)
    }
}
