package app.home.feed

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.branelor.media.home.ui.HomeFragment

/**
 * Follows the home screen's events carousel: when a scroll settles on another event, that
 * event's dot in the tabs below is selected.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val fragment: HomeFragment,
) : RecyclerView.OnScrollListener() {

    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != snapPosition) {
            snapPosition = position
            fragment.requireBinding().tabs.getTabAt(position)?.select()
        }
    }
}
