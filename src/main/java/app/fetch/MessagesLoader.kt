package app.fetch

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.activity.ActivityFilter
import app.config.AppConfig
import Ja.MessagesDto
import outcome.Outcome
import app.schools.mapping.Mapper
import app.sso.GetMessagesUseCase
import com.branelor.notification.center.ui.models.MessageUI

class MessagesLoader(
    private val messagesUseCase: GetMessagesUseCase,
    private val activityFilter: ActivityFilter,
    private val mapper: Mapper,
) : PagingSource<String, MessageUI>() {

    /**
     * A null refresh key means invalidation reloads from the start.
     */
    override fun getRefreshKey(state: PagingState<String, MessageUI>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, MessageUI> {

        // The load size doubles as the page argument, so the initial and append loads can differ
        // in size.
        val page: Int = params.loadSize
        val search: String? = params.key
        // The read flag is sent only for the unread filter; any other filter sends null and so
        // applies no read restriction.
        val readFlag = if (activityFilter == ActivityFilter.ACTIVITY_FILTER_UNREAD) activityFilter.name else null

        val result: Outcome<MessagesDto> = messagesUseCase.fetchTokenAndCount(page, search, readFlag)


        // A failed outcome becomes a load error with no cause attached.
        if (AppConfig.isSuccess(result).not()) return LoadResult.Error(Exception())

        val messages: MessagesDto = (result as Outcome.Success).data

        // The repository already maps the page to the list's items.
        val items = messages.messages

        // The next key is the response's next page token. Loading stops when that token is empty
        // or the batch has no items, and there is never a previous page.
        return LoadResult.Page(
            prevKey = null,
            nextKey = messages.nextPageToken.takeIf { it.isNotEmpty() && items.isNotEmpty() },
            data = items
        )
    }
}
