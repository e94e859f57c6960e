/*
 * Streams paged data for one activity filter into a collector. It uses a Pager that loads 50 items
 * first, then pages of 20, and prefetches when 20 items remain.
 */
package app.notification.binding

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.activity.ActivityFilter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Emits the paged list for the given activity filter; [kind] selects which paging source is used. */
class PagingFlowBuilder(
    private val kind: Int,
    private val viewModel: NotificationCenterViewModel
) {

    suspend operator fun invoke(target: FlowCollector<PagingData<Any>>, activity: ActivityFilter) {
        // The source type comes from 1 - kind: kind 1 gives 0, which selects an activity source,
        // while kind 0 or any other value selects a messages source.
        target.emitAll(
            Pager(
                config = PagingConfig(
                    pageSize = 20,
                    prefetchDistance = 20,
                    initialLoadSize = 50
                ),
                pagingSourceFactory = ActivityPagingSourceFactory(viewModel, activity, 1 - kind)
            ).flow
        )
    }
}
