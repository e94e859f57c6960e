/*
 * Pushes each paging snapshot from the view model into the adapter, and drops an unfinished
 * submission as soon as a newer snapshot arrives.
 */
package app.valsalin

import com.branelor.media.combined.feed.ui.ValsaLinFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectAdapterFlowJob(fragment: ValsaLinFragment) {
    fragment.viewModel.pagingData.collectLatest {
        submitAdapterListJob(fragment, it)
    }
}
