package app.events

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.school.usecase.SchoolCacheFlow
import data.result.Success
import eventdata.EventItem
import events.mapper.EventRepository
import mappers.EventsMapper

/**
 * The current events section's events, page by page (from 1), of one filter ([filterId], none when
 * null) and one day ([date], "yyyy-MM-dd"; all when empty): the rows the events list shows.
 */
class EventsDataSource(
    private val repository: EventRepository,
    private val getCurrentSectionUseCase: SchoolCacheFlow,
    private val mapper: EventsMapper,
    private val date: String,
    private val filterId: Long?,
) : PagingSource<Int, EventItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EventItem> {
        val page = params.key ?: 1
        val sectionId = getCurrentSectionUseCase.fetchSchools().id
        return when (val response = repository.fetchEvents(sectionId, filterId, date, page, params.loadSize)) {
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
 * [selectedId] (the filter); [dataSource] is the latest, which a change invalidates.
 */
class EventsDataSourceFactory(
    private val repository: EventRepository,
    private val getCurrentSectionUseCase: SchoolCacheFlow,
    private val mapper: EventsMapper,
) {
    var dateFilter: String = ""
    var selectedId: Long? = null
    var dataSource: EventsDataSource? = null

    fun create(): EventsDataSource =
        EventsDataSource(repository, getCurrentSectionUseCase, mapper, dateFilter, selectedId).also { dataSource = it }
}
