package streams.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.attachments.ui.PostMapper
import com.branelor.rooms.streams.provider.repository.remote.api.StreamsApi
import retrofit2.HttpException
import streams.ui.AnnouncementRequest
import streams.ui.AnnouncementTab

/**
 * The paging source of a class stream (made by the streams view model's pager, PagingSourceFactory
 * case 27): the posts of class [classId] shown on [tab], read from [api] page by page (the key is
 * the offset) and mapped by [postMapper]; [wardId] is the guardian's ward (null for the user's own
 * class). A refresh starts again from the newest post.
 */
class StreamsDataSourceFactory(
    private val api: StreamsApi,
    private val postMapper: PostMapper,
    private val wardId: String?,
    private val tab: AnnouncementTab,
    private val classId: String,
) : PagingSource<Int, AnnouncementRequest>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AnnouncementRequest> {
        val offset = params.key ?: 0
        val postType = when (tab) {
            AnnouncementTab.ALL_POSTS -> null
            AnnouncementTab.ANNOUNCEMENTS -> "announcement"
            AnnouncementTab.CLASSWORK -> "assignment"
        }
        return try {
            val response = api.getStream(wardId, classId, postType, offset, params.loadSize)
            val body = response.body()
            if (!response.isSuccessful || body == null) return LoadResult.Error(HttpException(response))
            LoadResult.Page(
                data = body.data.orEmpty().map { postMapper.toPostUI(it.toStreamPost()) },
                prevKey = null,
                nextKey = body.nextOffset
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, AnnouncementRequest>): Int? = null
}
