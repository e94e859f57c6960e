/*
 * Feeds the view model's cached paging stream into the fragment's adapter, with a newer stream
 * replacing an older one.
 */
package app.dining.ui

import com.branelor.media.dining.ui.DiningFragment
import kotlinx.coroutines.flow.collectLatest

class DiningListCollector(
    val fragment: DiningFragment
) {
    suspend fun collect() = fragment.viewModel.pagingData.collectLatest {
        fragment.diningAdapter.submitData(it)
    }
}
