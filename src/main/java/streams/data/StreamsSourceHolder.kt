package streams.data

import app.attachments.ui.PostMapper
import com.branelor.rooms.streams.provider.repository.remote.api.StreamsApi
import streams.ui.AnnouncementTab

/**
 * What the class stream's next paging source reads (the streams view model's pager makes one per
 * load): the ward ([first], null for the user's own class), the API ([second]), the post mapper
 * ([third]), the tab shown ([param]) and the class ([classId]); [source] is the current source,
 * invalidated to reload.
 */
class StreamsSourceHolder(
    val first: String?,
    val second: StreamsApi,
    val third: PostMapper,
    var param: AnnouncementTab = AnnouncementTab.ALL_POSTS,
    var classId: String = "",
) {
    var source: StreamsDataSourceFactory? = null
}
