package app.chat.outbox

/** The outcome of looking up a chat thread by id (see [ChatLookup] of kind 0). */
sealed interface ChatLookupResult

/** The thread could not be had: the call failed or the server has no such thread. */
object ChatLookupEmpty : ChatLookupResult
