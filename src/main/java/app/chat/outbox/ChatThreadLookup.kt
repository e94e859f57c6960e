package app.chat.outbox

/** The outcome of finding a thread by thread id, chat id and participants (see [FindChatThreadSuspend]). */
sealed interface ChatThreadLookup

/** The server cancelled the lookup (error code 5). */
object FindChatThreadCancelled : ChatThreadLookup

/** Any other server error; [code] is the server's error code. */
data class ActivityNavigationAction(val code: Int) : ChatThreadLookup

/** No thread of the chat among the users yet (ThreadLoadCoroutine: the first message creates it). */
object ChatThreadNotFound : ChatThreadLookup

/** The lookup failed (ThreadLoadCoroutine shows an error). */
object ChatThreadError : ChatThreadLookup
