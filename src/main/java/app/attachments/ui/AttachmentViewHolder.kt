/*
 * Keeps one row's binding and puts AttachmentClickListener on four of its views, so a tap on any
 * of them runs refreshState.
 */
package app.attachments.ui

import app.attachments.AttachmentItemBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.branelor.attachments.expandable.list.ExpandableAttachmentList

class AttachmentViewHolder(val owner: AttachmentAdapter, binding: AttachmentItemBinding) :
  ViewHolder(binding.root) {
  public val binding: AttachmentItemBinding = binding

  init {
    binding.bCollapse.setOnClickListener(AttachmentClickListener(this, 0))
    binding.tvInstructions.setOnClickListener(AttachmentClickListener(this, 1))
    binding.attachments.setOnClickListener(AttachmentClickListener(this, 2))
    binding.toggleLabel.setOnClickListener(AttachmentClickListener(this, 3))
  }

  /**
   * Flips the attachment list and the instructions together, then rebuilds the toggle label from
   * the new expanded flag. bCollapse becomes GONE (8) only while the instructions are collapsed
   * and the list reports either collapse flag as false; otherwise it is VISIBLE (0).
   */
  public fun refreshState() {
    ExpandableAttachmentList.toggleExpanded(binding.attachments)
    binding.tvInstructions.toggle()
    val shouldExpand: Boolean = binding.tvInstructions.expanded
    val buttonTitle: String? = itemView.getContext().getString(2132018069).takeIf { shouldExpand }
    val buttonSubtitle: String = itemView.getContext().getString(2132018070)
    binding.toggleLabel.setText(buttonTitle ?: buttonSubtitle)
    binding.bCollapse.setVisibility(if (!shouldExpand && !binding.attachments.mAllCollapsed || !shouldExpand && !binding.attachments.mIsCollapsed) 8 else 0)
  }
}
