/*
 * Collects the view model's selectedAnnouncementId. For each non-empty value it opens
 * AnnouncementDetailFragment on the parent fragment manager, passing the selection, the fragment's
 * listener and the view model's classId and wardId.
 */
package notification.announcements

import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Detail selection collector for NotificationCenterAnnouncementsFragment.
 * Observes selected announcement for detail view navigation.
 */
class DetailSelectionCollector(
    private val fragment: NotificationCenterAnnouncementsFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.selectedAnnouncementId
            .collectLatest { selected ->
                if (selected.isNotEmpty()) {
                    // Empty values are skipped, so clearing the selection shows nothing; a newer
                    // value cancels an unfinished block for an older one.
                    AnnouncementDetailFragment.show(
                        fragment.parentFragmentManager,
                        selected,
                        fragment.listener,
                        fragment.viewModel.classId,
                        fragment.viewModel.wardId,
                    )
                }
            }
    }
}
