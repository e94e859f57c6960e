/*
 * Adds horizontal gaps around RecyclerView children. The first child gets SPACING on both sides
 * and later children get it only on the right, so neighbours sit one SPACING apart; child 1, for
 * instance, gets 0 left and SPACING right.
 */
package app.attachments2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.orZero
import app.ui.controls.ViewUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = SPACING
        outRect.right = SPACING

        if (parent.getChildLayoutPosition(view).orZero() != 0) {
            outRect.left = 0
        } else {
            val adapter = parent.adapter
            if (adapter != null && parent.getChildLayoutPosition(view) == adapter.itemCount) {
                outRect.right = 0
            }
        }
    }

    companion object {
        val SPACING = ViewUtils.dpToPx(6)
    }
}
