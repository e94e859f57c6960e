/*
 * Wraps fetched thread data as a ChatThreadResult; toString prints it as Success(data=...).
 */
package app.chat.outbox

import com.branelor.chat.provider.domain.models.ChatThreadData

data class DataSuccess(val data: ChatThreadData) : ChatThreadResult {
    override fun toString() = "Success(data=$data)"
}
