/*
 * Tap handler that the view holder puts on four row views. Every id, whether 0 to 3 or any other,
 * ends in holder.refreshState().
 */
package app.attachments.ui

import android.view.View

class AttachmentClickListener(val holder: AttachmentViewHolder, private val id: Int) :
  View.OnClickListener {
  public override fun onClick(view: View) {
    when (id) {
      0 -> {
        holder.refreshState()
      }
      1 -> {
        holder.refreshState()
      }
      2 -> {
        holder.refreshState()
      }
      else -> {
        holder.refreshState()
      }
    }
  }
}
