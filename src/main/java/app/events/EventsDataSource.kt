package app.events

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.beltalia.BeltaLiaLoader
import data.result.Success
import eventdata.EventItem
import mappers.EventsMapper

/**
 * The current events section's events, page by page (from 1), of one filter ([filterId], none when
 * null) and one day ([date], "yyyy-MM-dd"; all when empty), through [loader] (their times in the
 * school's time zone): the rows the events list shows.
 */
class EventsDataSource(
    private val loader: BeltaLiaLoader,
    private val mapper: EventsMapper,
    private val date: String,
    private val filterId: Long?,
) : PagingSource<Int, EventItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EventItem> {
        val page = params.key ?: 1
        return when (val response = loader.loadEvents(filterId, date, page, params.loadSize)) {
            is Success -> LoadResult.Page(
                response.data.events.map(mapper::map),
                prevKey = null,
                nextKey = if (page < response.data.totalPages) page + 1 else null,
            )
            else -> LoadResult.Error(IllegalStateException("events not loaded"))
        }
    }

    override fun getRefreshKey(state: PagingState<Int, EventItem>): Int? = null
}

/**
 * Makes the events list's data sources: each new one takes the current [dateFilter] and
 * [selectedId] (the filter); [dataSource] is the latest, which a change invalidates. Copied from
 * PagingSourceFactory's case 8 (its locale provider left: nothing of the list reads one).
 */
class EventsDataSourceFactory(
    private val loader: BeltaLiaLoader,
    private val mapper: EventsMapper,
) {
    var dateFilter: String = ""
    var selectedId: Long? = null
    var dataSource: EventsDataSource? = null

    fun create(): EventsDataSource =
        EventsDataSource(loader, mapper, dateFilter, selectedId).also { dataSource = it }
}
