/*
 * Holds the callbacks the feed fragment uses to react to feed state, filter choices and permission
 * results. On each feed state, FeedStateHandler decides whether the embedded notification banner
 * shows. A dismissed state leaves the banner hidden. If notifications are off, the banner becomes
 * a prompt that opens the system settings. Otherwise the handler hands the banner to
 * showPermissionPromptJob. The first undismissed state also starts one long-lived collector of the
 * permission-handled flag. The filter handler turns the combined-feed section into filters and
 * reloads the feed, and the remaining handlers forward their value to the view models.
 */
package app.valsalin

import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import feedstate.FeedType
import app.feed.FeedUiState
import com.branelor.core.ui.PushNotificationPermission
import filter.SelectedFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import permissions.areNotificationsAllowed

class FeedStateHandler(private val fragment: ValsaLinFragment) : Function1<FeedUiState, Unit> {
    /**
     * Keeps the collector started by an earlier state, so that later states do not start a second
     * one while it is active.
     */
    private var collectJob: Job? = null
    override fun invoke(it: FeedUiState) {
        // The banner is hidden first, so a dismissed state leaves it gone; the branches below may
        // show it again.
        fragment.requireBinding().permissionEmbedded.visibility = View.GONE
        if (!it.stateDetails.dismissed) {
            fragment.requireBinding().permissionEmbedded.apply {
                val notificationsEnabled = NotificationManagerCompat.from(fragment.requireActivity())
                    .areNotificationsAllowed()
                visibility = if (!notificationsEnabled) View.VISIBLE
                else View.GONE
                // smallDialog follows the stored POST_NOTIFICATIONS preference only when the
                // banner has just been made visible.
                if (visibility == View.VISIBLE) smallDialog =
                    fragment.viewModel.preferences.getBoolean(
                        android.Manifest.permission.POST_NOTIFICATIONS
                    )
                when {
                    // This runs on the fragment's scope, not the view's. showPermissionPromptJob
                    // suspends while it reads the permission items, so the banner is filled in
                    // only after that read.
                    notificationsEnabled -> fragment.lifecycleScope.launch {
                        showPermissionPromptJob(fragment, this@apply)
                    }

                    else -> {
                        setOnAcceptClickListener {
                            PushNotificationPermission.openNotificationSettings(
                                fragment.requireContext(), fragment.permissionPushNotification.settingsLauncher
                            )
                        }
                        // Cancel hides the banner and marks the permission as handled, and the
                        // collector started below reacts to that flag through updateVisibilityJob.
                        setOnCancelClickListener {
                            visibility = View.GONE
                            fragment.loadingViewModel.onNotificationPermissionHandled()
                        }
                    }
                }
            }
            // A single collector runs at a time, and it is cancelled with the view's lifecycle scope.
            if (collectJob?.isActive != true) {
                collectJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                    collectFeedJob(fragment)
                }
            }
        }
    }
}

class FeedFiltersHandler(private val fragment: ValsaLinFragment) : Function1<FeedUiState, Unit> {
    override fun invoke(it: FeedUiState) {
        // Only the COMBINED_FEED section counts; if no section has that tab, the filters are left
        // as they are and the feed is not reloaded.
        it.sections.firstOrNull { section -> section.tab == FeedType.COMBINED_FEED }?.let { section ->
            fragment.viewModel.updateFilters(section.items)
            // The reload runs on the view's lifecycle scope, so it is cancelled when the view is
            // destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                reloadFeedJob(fragment)
            }
        }
    }
}

class FilterSelectedHandler(private val fragment: ValsaLinFragment) : Function1<SelectedFilter, Unit> {
    override fun invoke(it: SelectedFilter) {
        fragment.viewModel.onFilterSelected(it)
    }
}

class PermissionResultHandler(private val fragment: ValsaLinFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        // A false result leaves the banner and the handled flag as they are.
        if (it) {
            fragment.requireBinding().permissionEmbedded.visibility = View.GONE
            fragment.loadingViewModel.onNotificationPermissionHandled()
        }
    }
}
