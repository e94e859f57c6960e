/*
 * Switches between the feed list and the no-posts message, based on the refresh load state and the
 * adapter's item count.
 */
package app.valsalin

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import counts.isNonZero
import numbers.isZero

internal fun updateEmptyViewJob(fragment: ValsaLinFragment, it: CombinedLoadStates) {
    // While refresh is Loading or Error, both views are hidden; once it is NotLoading, an item
    // count of 0 shows the message and a count such as 3 shows the list.
    fragment.requireBinding().rvCombineFeedList.visibility = if (
        it.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isNonZero()
    ) {
        View.VISIBLE
    } else {
        View.GONE
    }
    fragment.requireBinding().tvLiveFeedNoPosts.visibility = if (
        it.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isZero()
    ) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
