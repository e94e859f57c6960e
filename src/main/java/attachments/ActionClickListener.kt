/*
 * Folds or unfolds an assignment row when tapped: it toggles the notes and body views, relabels
 * the status view to match, and toggles the attachment list when the item has any.
 */
package attachments

import com.branelor.attachments.R
import android.view.View
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import streams.ui.AssignmentUI2 as AssignmentUI

class ActionClickListener(
    private val holder: ItemViewHolder,
    private val item: AssignmentUI,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.binding.notesView.toggle()
        holder.binding.bodyView.toggle()
        var status: String? =
            holder.itemView.context.getString(R.string.show_more)
        if (holder.binding.bodyView.showingMore) {
            status = null
        }
        // After the toggle, a true bodyView.showingMore clears the show_more label, so the null
        // falls through to show_less.
        val finalStatus = status ?: holder.itemView.context.getString(R.string.show_less)
        holder.binding.statusView.text = finalStatus
        if (item.attachments.isNotEmpty()) {
            ExpandableAttachmentList.toggleExpanded(holder.binding.attachmentList)
        }
    }
}
