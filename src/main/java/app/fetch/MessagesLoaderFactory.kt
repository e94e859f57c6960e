package app.fetch

import androidx.paging.PagingSource
import app.activity.ActivityFilter
import app.schools.mapping.Mapper
import app.sso.GetMessagesUseCase

/** Builds the notification center's chat-thread sources (ActivityPagingSourceFactory's messages). */
class MessagesLoaderFactory(
    private val mapper: Mapper,
) {
    /** A fresh MessagesLoader of [filter]'s threads, fetched through [useCase]. */
    @Suppress("UNCHECKED_CAST")
    fun create(useCase: GetMessagesUseCase, filter: ActivityFilter): PagingSource<Int, Any> =
        MessagesLoader(useCase, filter, mapper) as PagingSource<Int, Any>
}
