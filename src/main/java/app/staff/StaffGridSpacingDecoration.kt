/*
 * Spaces the cells of a two-column staff grid.
 */
package app.staff

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.controls.ViewUtils

class StaffGridSpacingDecoration : RecyclerView.ItemDecoration() {

    private val spanCount = 2
    private val spacing = ViewUtils.dpToPx(16)
    private val includeEdge = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // includeEdge is false, so only this branch runs. With spacing s, column 0 gets left 0
            // and right s/2, and column 1 gets left s/2 and right 0. That gives a gap of s between
            // columns and none at the outer edges. Rows after the first get s on top.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
