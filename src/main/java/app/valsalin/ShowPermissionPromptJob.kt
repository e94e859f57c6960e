/*
 * Fills in and shows the embedded notification prompt, unless some permission item reports its app
 * feature as enabled; in that case the banner is left untouched. The stored not_now_notifications
 * flag decides the form: a large bell illustration while it is unset, and the small-dialog form
 * once it is set. Both buttons record that flag.
 */
package app.valsalin

import android.Manifest
import android.view.View
import androidx.core.content.ContextCompat
import com.branelor.app.R
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import kotlinx.coroutines.flow.first
import utils.asListFlow

internal suspend fun showPermissionPromptJob(
    fragment: ValsaLinFragment,
    permissionEmbedded: PermissionEmbedded
) {
    // Only the first emitted list is read, so later changes to the permission items do not affect
    // this prompt.
    val items = fragment.viewModel.permissionItems.current().asListFlow().first()
    if (items.any { it.appFeatureIsEnabled }) {
        return
    }
    permissionEmbedded.apply {
        titleText = fragment.getString(R.string.turn_on_notitifications)
        subtitleText = fragment.getString(R.string.title_access_needed)
        acceptButton = fragment.getString(R.string.allow)
        visibility = View.VISIBLE
    }
    when {
        // For example, with the flag unset the bell drawable is used; with the flag set and
        // POST_NOTIFICATIONS stored as false, smallDialog becomes true.
        !fragment.viewModel.preferences.getBoolean("not_now_notifications") ->
            permissionEmbedded.largeDrawable =
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bell)

        else -> permissionEmbedded.smallDialog =
            !fragment.viewModel.preferences.getBoolean(Manifest.permission.POST_NOTIFICATIONS)
    }
    permissionEmbedded.setOnAcceptClickListener(PermissionActionLambda(fragment))
    // Unlike the accept action, cancel does not mark the permission as handled, so it leaves the
    // permission-handled flag unchanged.
    permissionEmbedded.setOnCancelClickListener {
        fragment.requireBinding().permissionEmbedded.visibility = View.GONE
        fragment.viewModel.preferences.putBoolean(
            "not_now_notifications", true
        )
    }
}
