/*
 * Scroll callback whose behaviour depends on kind, with target cast to match. Kind 0 drives a
 * ScrollbarController: after each scroll it recomputes which axes can scroll, sizes and places the
 * thumbs, and starts a fade. Any other kind treats target as a StreamsFragment. It stores the
 * layout manager's M0 value as the scroll position and, when the list really moved, reports the
 * item at L0 as visible. A target of the wrong type throws ClassCastException on the first
 * onScrolled call.
 */
package app.ui.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.StreamsFragmentBinding
import com.branelor.rooms.streams.ui.StreamsFragment
import streams.ui.AnnouncementRequest

class RecyclerScrollListener : ScrollListener {
    val kind: Int
    val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (this.kind) {
            0 -> {
                val controller = this.target as ScrollbarController
                val horizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                val verticalScrollRange = controller.recyclerView.computeVerticalScrollRange()
                val verticalExtent = controller.verticalExtent
                val minimumThumbLength = controller.minimumThumbLength
                // An axis counts as scrollable only when its content range exceeds the visible
                // extent and that extent is at least the minimum thumb length.
                val canScrollVertically = verticalScrollRange - verticalExtent > 0 && verticalExtent >= minimumThumbLength
                controller.verticalScrollable = canScrollVertically
                val horizontalScrollRange = controller.recyclerView.computeHorizontalScrollRange()
                val horizontalExtent = controller.horizontalExtent
                val canScrollHorizontally = horizontalScrollRange - horizontalExtent > 0 && horizontalExtent >= minimumThumbLength
                controller.horizontalScrollable = canScrollHorizontally
                // When neither axis can scroll, the thumb geometry is left unchanged and only a
                // fade with 0 is started, unless visibility is already 0.
                if (!canScrollVertically && !canScrollHorizontally) {
                    if (controller.visibility != 0) {
                        controller.startFade(0)
                    }
                } else {
                    if (canScrollVertically) {
                        val f = verticalExtent.toFloat()
                        // Example: extent 400, range 2000 and offset 600 give a thumb offset of
                        // (200 + 600) * 400 / 2000 = 160 and a length of min(400, 160000 / 2000) =
                        // 80.
                        controller.verticalThumbOffset = (((f / 2.0f) + verticalScrollOffset) * f / verticalScrollRange).toInt()
                        controller.verticalThumbLength = Math.min(verticalExtent, (verticalExtent * verticalExtent) / verticalScrollRange)
                    }
                    if (controller.horizontalScrollable) {
                        val f2 = horizontalExtent.toFloat()
                        controller.horizontalThumbOffset = (((f2 / 2.0f) + horizontalScrollOffset) * f2 / horizontalScrollRange).toInt()
                        controller.horizontalThumbLength = Math.min(horizontalExtent, (horizontalExtent * horizontalExtent) / horizontalScrollRange)
                    }
                    val visibility = controller.visibility
                    // A fade with 1 starts only from visibility 0 or 1; other visibility values
                    // start no fade.
                    if (visibility == 0 || visibility == 1) {
                        controller.startFade(1)
                    }
                }
            }
            else -> {
                val fragment = this.target as StreamsFragment
                val manager = (fragment.binding as StreamsFragmentBinding).streamsList.layoutManager as LinearLayoutManager
                // The scroll position is updated on every callback, including ones where dx and dy
                // are both zero.
                fragment.streamsViewModel.scrollPosition.update(manager.M0())
                val position = manager.L0()
                if (dx != 0 || dy != 0) {
                    // The adapter item at position L0 must be an AnnouncementRequest, or the cast
                    // throws.
                    val item = fragment.adapter.getItem(position) as AnnouncementRequest
                    fragment.streamsViewModel.onItemVisible(position, item)
                }
            }
        }
    }
}
