package app.fetch

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.activity.ActivityFilter
import app.schools.mapping.Mapper
import app.sso.GetMessagesUseCase
import com.branelor.notification.center.ui.models.MessageUI
import kotlinx.coroutines.flow.Flow

/** Builds the notification center's paged chat threads, as [AnnouncementsLoaderFactory] does its announcements. */
class MessagesLoaderFactory(
    private val getNotificationCenterMessagesUseCase: GetMessagesUseCase,
    private val mapper: Mapper,
) {
    /** The paged threads of [filter], a fresh MessagesLoader for each source the pager asks for. */
    fun pagingFlow(filter: ActivityFilter): Flow<PagingData<MessageUI>> =
        Pager(PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50)) {
            MessagesLoader(getNotificationCenterMessagesUseCase, filter, mapper)
        }.flow
}
