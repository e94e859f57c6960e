package athletics.data

import app.athletics.AthleticsMapper
import athleticsremote.AthleticsRemoteDataSource

/**
 * What the athletics view model makes its paging sources from: the chosen filters' ids
 * ([filterIds]), the picked [date] ("" for none) and the source made last ([dataSource]), which a
 * change invalidates.
 */
class AthleticsDataSourceFactory(private val remote: AthleticsRemoteDataSource) {
    val filterIds: ArrayList<Long> = arrayListOf()
    var date: String = ""
    var dataSource: AthleticsDataSource? = null

    /**
     * A new source for the current filters and date (PagingSourceFactory case 3): an empty list
     * gives "" rather than "[]"; a list of 3 and 5 gives "[3,5]".
     */
    fun create(mapper: AthleticsMapper): AthleticsDataSource {
        val filters = if (filterIds.isEmpty()) "" else filterIds.joinToString(",", "[", "]")
        val athleticsDataSource = AthleticsDataSource(remote, mapper, filters, date)
        dataSource = athleticsDataSource
        return athleticsDataSource
    }
}
