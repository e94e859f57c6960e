package app.chat.outbox

/** The outcome of fetching a thread with its participants (see [FindChatThreadData]). */
sealed interface ChatThreadResult

/** The thread could not be fetched; [code] is the server's error code (null when it gave none), 0 for other failures. */
data class ThreadUnavailable(val code: Int?) : ChatThreadResult
