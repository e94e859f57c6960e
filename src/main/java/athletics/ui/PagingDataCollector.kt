/*
 * Sends each PagingData from the view model to the adapter; collectLatest cancels the previous
 * submission when a new one arrives.
 */
package athletics.ui

import com.branelor.media.athletics.ui.AthleticsFragment
import kotlinx.coroutines.flow.collectLatest

internal class PagingDataCollector(private val fragment: AthleticsFragment) {
    suspend fun collect() {
        fragment.viewModel.pagingData.collectLatest { pagingData -> PagingDataSubmitter(fragment).submit(pagingData) }
    }
}
