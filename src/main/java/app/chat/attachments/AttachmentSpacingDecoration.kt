package app.chat.attachments

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.controls.ViewUtils
import app.ui.listeners.LayoutState
import app.ui.listeners.SectionSelectCoroutine
import utils.CollectionUtils

class AttachmentSpacingDecoration : SectionSelectCoroutine() {

    companion object {
        val spacing = ViewUtils.dpToPx(6)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: LayoutState) {
        // Every item gets 6 dp above and below before edge items are trimmed.
        outRect.top = spacing
        outRect.bottom = spacing

        val position = RecyclerView.K(view)

        // The first item keeps no top spacing; because of the else, it is never also checked for
        // bottom.
        val isFirst = CollectionUtils.normalizePosition(position) == 0
        if (isFirst) {
            outRect.top = 0
        } else {
            val adapter = parent.adapter
            // Bottom spacing is dropped only when the position equals itemCount.
            if (adapter != null && RecyclerView.K(view) == adapter.itemCount()) {
                outRect.bottom = 0
            }
        }

    }
}
