/*
 * Bundles the use cases for finding and creating chat threads, sending messages and fetching the
 * current rooms user, plus a dispatcher provider, so that callers reach them all through one
 * object. It also formats the text of a behavior note.
 */
package chat.behavior

import app.audio.DispatchersProvider
import app.bindingadapters.SendMessageUseCase
import app.chat.outbox.FindChatThreadUseCase
import app.chat.outbox.CreateChatThreadUseCase
import app.chat.outbox.MessagesThreadDeps
import java.text.SimpleDateFormat
import java.util.Date
import app.rooms.GetRoomsUser

class ChatThreadRepository(
    findChatThreadUseCase: MessagesThreadDeps,
    val createChatThreadUseCase: CreateChatThreadUseCase,
    val sendMessageUseCase: SendMessageUseCase,
    val dispatchersProvider: DispatchersProvider,
    val getRoomsUser: GetRoomsUser
) {
    /**
     * Keeps the constructor argument under the FindChatThreadUseCase type, which is what callers
     * invoke.
     */
    val findChatThreadUseCase: FindChatThreadUseCase = findChatThreadUseCase

    fun buildBehaviorNote(behavior: String, note: String): String {
        // Uses the current time with pattern MM/dd/yy, in the default locale and time zone.
        val dateStr = SimpleDateFormat("MM/dd/yy").format(Date())
        // The note is wrapped in escaped double quotes, with one space inside each quote.
        return "Behavior note for $behavior on $dateStr: \" $note \""
    }
}
