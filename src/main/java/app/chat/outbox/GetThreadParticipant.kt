/*
 * Loads the current rooms user's participant record for a thread, passing the staff flag on to the
 * repository. Returns Any: ParticipantSuccess with the record, or a new ParticipantNotFound when
 * the user cannot be read or the fetch fails.
 */
package app.chat.outbox

import app.chat.ChatRepository
import app.chat.db.MessagesThreadDao
import app.rooms.GetRoomsUser
import util.dataOrNull
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import result.SuccessState

class GetThreadParticipant(
    private val repository: ChatRepository,
    private val messagesThreadDao: MessagesThreadDao,
    private val getRoomsUser: GetRoomsUser,
) {

    suspend fun fetchParticipant(threadId: String, isStaff: Boolean): Any {
        val currentUser = getRoomsUser.getUser().dataOrNull() ?: return ParticipantNotFound()

        val response = repository.fetchParticipant(threadId, currentUser.id, isStaff)
        if (response !is SuccessState) return ParticipantNotFound()
        messagesThreadDao.getParticipantsInThread(threadId)
        return ParticipantSuccess(response.data)
    }
}
