package app.fetch

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.activity.ActivityFilter
import app.config.AppConfig
import app.notification.dto.MessagesDto
import app.result.Outcome
import app.schools.mapping.Mapper
import app.sso.GetMessagesUseCase
import com.branelor.notification.center.ui.models.AuthorUI
import com.branelor.notification.center.ui.models.MessageUI
import com.branelor.notification.center.ui.models.ParticipantUI
import com.branelor.notification.center.ui.models.WardUI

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

        val messages: MessagesDto = result.value.value

        val items = with(mapper) {
            messages.messages.map { message ->

                val author = AuthorUI(
                    id = message.author.id,
                    firstName = message.author.firstName,
                    lastName = message.author.lastName,
                    role = message.author.role
                )

                val wards = message.wards.map { ward ->

                    WardUI(
                        id = ward.id,
                        firstName = ward.firstName,
                        lastName = ward.lastName,
                        schoolName = ward.schoolName,
                        grade = ward.grade
                    )
                }

                // Participants are mapped into the UI model only for messages, not for
                // announcements.
                val participants = message.participants.map { participant ->

                    ParticipantUI(
                        id = participant.id,
                        firstName = participant.firstName,
                        lastName = participant.lastName
                    )
                }


                MessageUI(
                    id = message.id,
                    title = message.title,
                    body = message.content,
                    date = message.date,
                    author = author,
                    wards = wards,
                    participants = participants,
                    isRead = message.isRead,
                    commentCount = message.commentCount,
                    subject = message.subject,
                    status = message.status
                )
            }
        }

        // The next key is the response's message string. Loading stops when that string is empty
        // or the batch has no items, and there is never a previous page.
        return LoadResult.Page(
            prevKey = null,
            nextKey = messages.message.takeIf { it.isNotEmpty() && items.isNotEmpty() },
            data = items
        )
    }
}
