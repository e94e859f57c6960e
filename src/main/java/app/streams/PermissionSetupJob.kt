/*
 * Shows or hides the streams screen's embedded notification-permission banner. run first sets the
 * banner up once, and only when the view model reports the permission as granted. It then suspends
 * in repeatOnLifecycle, re-collecting permissionGranted each time the fragment reaches STARTED, so
 * run does not return until the fragment's lifecycle is destroyed.
 */
package app.streams

import android.Manifest
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.rooms.streams.R
import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.flow.collectLatest

class PermissionSetupJob(
    private val fragment: StreamsFragment
) {

    suspend fun run() {
        if (fragment.streamsViewModel.isPermissionGranted()) {
            fragment.requireBinding().permissionEmbedded.run {
                val isNotificationEnabled =
                    NotificationManagerCompat.from(fragment.requireActivity())
                        .areNotificationsEnabled()
                visibility = if (isNotificationEnabled) View.GONE else View.VISIBLE

                // Since visibility was set just above, this means notifications are disabled;
                // smallDialog then records whether POST_NOTIFICATIONS is already held.
                if (visibility == View.VISIBLE) {
                    smallDialog = (
                        fragment.streamsViewModel.permissionChecker.hasPermission(fragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                    )
                }

                // app.gallery.PagingSourceFactory's case 26 (an R8-merged group out of the build).
                setOnAcceptClickListener { fragment.pushNotificationPermission.requestPermission(fragment.requireContext()) }
                // Cancel only hides the banner for now; the collector below may show it again on
                // its next value.
                setOnCancelClickListener { visibility = View.GONE }
            }
        }

        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.streamsViewModel.permissionGranted.collectLatest {
                fragment.requireBinding().permissionEmbedded.run {
                    val isNotificationEnabled =
                        NotificationManagerCompat.from(fragment.requireActivity())
                            .areNotificationsEnabled()
                    if (isNotificationEnabled) {
                        visibility = View.GONE
                    } else {
                        // For example, with notifications off and isPermissionGranted() true, an
                        // emitted false shows the banner and a true hides it. If
                        // isPermissionGranted() is false, the banner stays hidden whatever is
                        // emitted.
                        visibility = if (fragment.streamsViewModel.isPermissionGranted()) {
                            if (it) View.GONE
                            else View.VISIBLE
                        } else View.GONE
                    }
                }
            }
        }
    }
}
