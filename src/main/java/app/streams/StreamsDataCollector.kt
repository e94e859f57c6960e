/*
 * Passes each paging-data snapshot from the view model to the fragment's adapter. collectLatest
 * cancels a submit that is still running when a newer snapshot arrives.
 */
package app.streams

import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StreamsDataCollector(private val fragment: StreamsFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.streamsViewModel.pagingData.collectLatest { streamData ->
            fragment.adapter.submitData(streamData)
        }
    }
}
