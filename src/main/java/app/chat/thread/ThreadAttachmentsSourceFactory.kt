package app.chat.thread

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.chat.ChatRepository
import com.branelor.attachments.ui.models.AttachmentUI
import data.result.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The files of one thread's messages, for [ChatThreadViewModel] (which names it DiningDataSourceFactory,
 * the sections menu's factory): [refresh] loads them from the chat service into [attachments], and
 * [createSource] pages what was loaded.
 */
class ThreadAttachmentsSourceFactory(private val repository: ChatRepository) {

    private val files = MutableStateFlow<List<AttachmentUI>>(emptyList())
    val attachments: StateFlow<List<AttachmentUI>> = files

    private var source: PagingSource<Int, AttachmentUI>? = null

    fun createSource(): PagingSource<Int, AttachmentUI> = object : PagingSource<Int, AttachmentUI>() {
        override fun getRefreshKey(state: PagingState<Int, AttachmentUI>): Int? = null
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AttachmentUI> =
            LoadResult.Page(files.value, null, null)
    }.also { source = it }

    /** Loads the files of thread [threadId] and makes the paged source read them again. */
    suspend fun refresh(threadId: String) {
        (repository.fetchThreadAttachments(threadId) as? Success)?.let { files.value = it.data }
        source?.invalidate()
    }
}
