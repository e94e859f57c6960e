package app.chat.outbox

/** The outcome of fetching a chat thread by id (see [ChatLookup] of a kind other than 0). */
sealed interface ChatResult

/** The thread could not be had: the call failed or the server has no such thread. */
object ChatLookupAbsent : ChatResult
