/*
 * Provides one DiffUtil item callback that is shared by several lists. The type given at
 * construction decides which item class both methods cast to. Most types use an id as the identity
 * key and full equality for contents. Any type other than 0 to 16 falls to SubmissionHistoryUI,
 * and a type that does not match the list's items throws ClassCastException. Types 0, 4 and 5 go
 * through the FeedUiState helpers.
 */
package sytalix.details

import androidx.recyclerview.widget.DiffUtil
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.notification.center.ui.models.AnnouncementItemUI
import com.branelor.notification.center.ui.models.MessageUI
import entries.ListEntry
import groups.GroupEntry
import groups.GroupItem
import groups.GroupMember
import links.LinkItem
import notices.NotificationItem
import schools.DiningState
import schools.FeedUiState
import selection.SelectableItem
import streams.ui.AnnouncementRequest
import submissions.SubmissionHistoryUI

// Shared by several lists; type selects which kind of item is being compared.
class SchoolDiffCallback<T : Any>(val type: Int) : DiffUtil.ItemCallback<T>() {
    /**
     * DiffUtil calls this first and calls areContentsTheSame only for pairs that return true.
     * Example: with type 1, two DiningState items with the same id but a different name match here
     * and fail the contents check, so the row is rebound rather than removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            0 -> (oldItem as FeedUiState).compareSchoolItems(newItem as FeedUiState)
            1 -> (oldItem as DiningState).id == (newItem as DiningState).id
            2 -> (oldItem as NewsUI).id == (newItem as NewsUI).id
            // Notifications use full equality as their identity. Any changed field therefore makes
            // DiffUtil see a removal plus an insertion, never an in-place update.
            3 -> oldItem as NotificationItem == newItem as NotificationItem
            4 -> (oldItem as FeedUiState).compareSchoolItems(newItem as FeedUiState)
            5 -> (oldItem as FeedUiState).compareSchoolItems(newItem as FeedUiState)
            // Links are keyed by name, so two links with the same name are treated as one row.
            6 -> (oldItem as LinkItem).name == (newItem as LinkItem).name
            7 -> (oldItem as StaffMemberUI).id == (newItem as StaffMemberUI).id
            8 -> (oldItem as AnnouncementItemUI).id == (newItem as AnnouncementItemUI).id
            // Messages are keyed by thread, so a newer message in the same thread updates the
            // existing row instead of adding one.
            9 -> (oldItem as MessageUI).chatThreadId == (newItem as MessageUI).chatThreadId
            10 -> (oldItem as GroupItem).id == (newItem as GroupItem).id
            11 -> (oldItem as GroupEntry).id == (newItem as GroupEntry).id
            12 -> (oldItem as GroupMember).id == (newItem as GroupMember).id
            13 -> (oldItem as ListEntry).id == (newItem as ListEntry).id
            14 -> (oldItem as AnnouncementRequest).id == (newItem as AnnouncementRequest).id
            15 -> (oldItem as SelectableItem).id == (newItem as SelectableItem).id
            16 -> (oldItem as AttachmentUI).id == (newItem as AttachmentUI).id
            else -> (oldItem as SubmissionHistoryUI).id == (newItem as SubmissionHistoryUI).id
        }
    }

    /**
     * This runs only on pairs that areItemsTheSame has already matched. A false result makes the
     * adapter rebind that row.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            0 -> (oldItem as FeedUiState).compareSchoolContents(newItem as FeedUiState)
            1 -> oldItem as DiningState == newItem as DiningState
            2 -> oldItem as NewsUI == newItem as NewsUI
            3 -> oldItem as NotificationItem == newItem as NotificationItem
            4 -> (oldItem as FeedUiState).compareSchoolContents(newItem as FeedUiState)
            5 -> (oldItem as FeedUiState).compareSchoolContents(newItem as FeedUiState)
            6 -> oldItem as LinkItem == newItem as LinkItem
            7 -> oldItem as StaffMemberUI == newItem as StaffMemberUI
            8 -> oldItem as AnnouncementItemUI == newItem as AnnouncementItemUI
            9 -> oldItem as MessageUI == newItem as MessageUI
            // Contents count as unchanged only when both the id and the title match, so a rename
            // alone makes a row count as changed.
            10 -> (oldItem as GroupItem).id == (newItem as GroupItem).id && oldItem.title == newItem.title
            11 -> oldItem as GroupEntry == newItem as GroupEntry
            // As with groups, a member whose title changes while its id stays the same is
            // rebound.
            12 -> (oldItem as GroupMember).title == (newItem as GroupMember).title && oldItem.id == newItem.id
            13 -> oldItem as ListEntry == newItem as ListEntry
            14 -> oldItem as AnnouncementRequest == newItem as AnnouncementRequest
            15 -> oldItem as SelectableItem == newItem as SelectableItem
            16 -> oldItem as AttachmentUI == newItem as AttachmentUI
            else -> oldItem as SubmissionHistoryUI == newItem as SubmissionHistoryUI
        }
    }

    /**
     * Every branch compares ids, so the result is the same for types 0, 4 and 5.
     */
    fun FeedUiState.compareSchoolItems(other: FeedUiState): Boolean {
        return when (type) {
            0 -> this.id == other.id
            4 -> this.id == other.id
            else -> this.id == other.id
        }
    }

    /**
     * Every branch uses full equality, so contents are compared the same way whichever FeedUiState
     * type is chosen.
     */
    fun FeedUiState.compareSchoolContents(other: FeedUiState): Boolean {
        return when (type) {
            0 -> this == other
            4 -> this == other
            else -> this == other
        }
    }
}
