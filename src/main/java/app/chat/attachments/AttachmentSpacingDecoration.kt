/*
 * Gives each attachment item a fixed pixel spacing above and below, converted once from 6 dp when
 * the companion loads. It then removes the top offset of the first position and the bottom offset
 * of the last.
 */
package app.chat.attachments

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.controls.ViewUtils
import utils.CollectionUtils

/** Spaces a message's attachments 6 dp apart in its bubble. */
class AttachmentSpacingDecoration : RecyclerView.ItemDecoration() {

    companion object {
        val spacing = ViewUtils.dpToPx(6)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = spacing
        outRect.bottom = spacing

        val position = parent.getChildAdapterPosition(view)

        // A lone item counts as first, so it loses its top offset but keeps its bottom one, since
        // the last-item check runs only in the else branch.
        val isFirst = CollectionUtils.normalizePosition(position) == 0
        if (isFirst) {
            outRect.top = 0
        } else {
            val adapter = parent.adapter
            // Bottom spacing is dropped only for the last position.
            if (adapter != null && parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                outRect.bottom = 0
            }
        }

    }
}
