package chat.behavior

import com.branelor.chat.provider.domain.models.ChatThreadData

/** The outcome of sending a behavior note as a chat message (SendBehaviorNoteAction). */
sealed interface SendNoteResult

/** The note went to [thread] (found, or created for it). */
data class SendNoteSuccess(val thread: ChatThreadData) : SendNoteResult

/** The user, the thread lookup or its creation failed: nothing was sent. */
object SendNoteFailure : SendNoteResult
