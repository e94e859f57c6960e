package app.chat.outbox

/** The outcome of finding a thread by thread id, chat id and participants ([FindChatThreadSuspend]). */
sealed interface ChatThreadLookup

/** No thread of the chat among the users yet (ThreadLoadCoroutine: the first message creates it). */
object ChatThreadNotFound : ChatThreadLookup

/** The lookup failed (ThreadLoadCoroutine shows an error). */
object ChatThreadError : ChatThreadLookup
