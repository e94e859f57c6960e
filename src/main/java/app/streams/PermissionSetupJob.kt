package app.streams

import android.Manifest
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.api.result.ApiError
import app.api.result.SuccessState
import app.ui.controls.showSnackbar
import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.flow.collectLatest
import streams.ui.AnnouncementRequest

class PermissionSetupJob(
    private val fragment: StreamsFragment
) {

    suspend fun run() {
        if (fragment.streamsViewModel.isPermissionGranted()) {
            fragment.binding.permissionEmbedded.run {
                val isNotificationEnabled =
                    NotificationManagerCompat.from(fragment.requireActivity())
                        .areNotificationsEnabled()
                // The banner shows only when notifications are disabled at the system level.
                visibility = if (isNotificationEnabled) View.GONE else View.VISIBLE

                if (visibility == View.VISIBLE) {
                    // The small dialog form is chosen by whether POST_NOTIFICATIONS is already
                    // held.
                    setSmallDialog(
                        fragment.streamsViewModel.permissionChecker.hasPermission(Manifest.permission.POST_NOTIFICATIONS)
                    )
                }

                setOnAcceptClickListener { fragment.requestNotificationPermission() }
                // Cancelling hides the banner only, and the next permissionGranted emission can
                // show it again.
                setOnCancelClickListener { visibility = View.GONE }
            }
        }

        // The block restarts each time the fragment reaches STARTED and is cancelled when it drops
        // below that.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The permission state is only collected once the stream state collection ends
            fragment.streamsViewModel.streamState.collectLatest {
                if (it is SuccessState<*>) {
                    // A SuccessState on this flow is taken to carry an AnnouncementRequest, and
                    // any other payload throws ClassCastException.
                    val stream = it.data as AnnouncementRequest
                    fragment.binding.run {
                        loadingView.visibility = View.GONE
                        showSnackbar(
                            root,
                            fragment.resources.getString(R.string.sendMessage_statusNotice)
                                .format(stream.status.name)
                        )
                        val index = fragment.adapter.currentList.indexOfFirst { item ->
                            item?.id == stream.id
                        }
                        // indexOfFirst returns -1 when the stream is no longer listed, and in that
                        // case nothing is removed.
                        if (index >= 0) {
                            val item = fragment.adapter.getItem(index)
                            // The id is checked again on the item at that index before it is
                            // removed.
                            if (item != null && item.id == stream.id)
                                fragment.adapter.removeAt(index)
                        }
                    }
                } else if (it is ApiError<*>) {
                    fragment.binding.loadingView.visibility = View.GONE
                } else {
                    fragment.binding.loadingView.visibility = View.VISIBLE
                }
            }

            fragment.streamsViewModel.permissionGranted.collectLatest {
                fragment.binding.permissionEmbedded.run {
                    val isNotificationEnabled =
                        NotificationManagerCompat.from(fragment.requireActivity())
                            .areNotificationsEnabled()
                    if (isNotificationEnabled) {
                        visibility = View.GONE
                    } else {
                        // With notifications disabled, the banner shows only when
                        // isPermissionGranted is true and the emitted value is false.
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
