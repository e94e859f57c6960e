/*
 * Found outcome of a thread lookup; the thread data it carries may be null.
 */
package app.chat.outbox

import com.branelor.chat.provider.domain.models.ChatThreadData

data class ThreadSuccess(val data: ChatThreadData?) : ChatThreadLookup {
    override fun toString() = "Success(data=$data)"
}
