package app.chat.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.chat.ChatRepository
import app.chat.db.entities.RemoteKeyEntity
import com.branelor.chat.provider.domain.models.Message
import data.result.Success

/**
 * Fills the stored messages of thread [chatId] from the chat service page by page, newest first,
 * for the list that [ChatRepository.messagesPagingSource] pages; [lastMessageReadAt] and
 * [localeCode] are the thread's read marker and the language it is translated to (null: none).
 */
@OptIn(ExperimentalPagingApi::class)
class MessagesPagingSource(
    val repository: ChatRepository,
    val chatId: String,
    val lastMessageReadAt: Long,
    val localeCode: String?,
) : RemoteMediator<Int, Message>() {

    override suspend fun initialize(): InitializeAction {
        repository.pagedThreadId = chatId
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Message>): MediatorResult {
        if (loadType == LoadType.PREPEND) return MediatorResult.Success(endOfPaginationReached = true)
        // A refresh starts again from the newest message; an append goes on where the last page ended.
        if (loadType == LoadType.REFRESH) {
            repository.remoteKeysDao.insert(RemoteKeyEntity(chatId, null))
        } else if (repository.remoteKeysDao.getKey(chatId)?.nextMessageId.isNullOrEmpty()) {
            return MediatorResult.Success(endOfPaginationReached = true)
        }
        val page = repository.fetchMessages(chatId, state.config.pageSize.toLong())
        if (page !is Success) return MediatorResult.Error(IllegalStateException("The messages of thread $chatId could not be loaded"))
        repository.invalidateMessages()
        return MediatorResult.Success(
            endOfPaginationReached = repository.remoteKeysDao.getKey(chatId)?.nextMessageId.isNullOrEmpty()
        )
    }
}
