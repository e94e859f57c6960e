/*
 * Shows the notification banner only when all three hold: notifications are off, the current feed
 * state is not dismissed, and the permission-handled flag is false. If any one fails, the banner
 * is hidden.
 */
package app.valsalin

import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import permissions.areNotificationsAllowed
import utils.orFalse

internal suspend fun updateVisibilityJob(fragment: ValsaLinFragment, it: Boolean) {
    fragment.requireBinding().permissionEmbedded.visibility = if (!NotificationManagerCompat.from(fragment.requireActivity())
            .areNotificationsAllowed() && !fragment.viewModel.feedState.value
            ?.stateDetails?.dismissed.orFalse() && !it
    ) View.VISIBLE
    else View.GONE
}
