/*
 * Resolves the current rooms user, then asks the repository for that user's participant details in
 * a thread. Returns Any: ParticipantFetchSuccess with the details, or a new RequestContext when
 * there is no user or the call fails.
 */
package app.chat.outbox

import app.chat.ChatRepository
import app.chat.db.MessagesThreadDao
import app.rooms.GetRoomsUser
import util.dataOrNull
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import result.SuccessState

class GetRoomParticipant(
    private val repository: ChatRepository,
    private val messagesThreadDao: MessagesThreadDao,
    private val getRoomsUser: GetRoomsUser,
) {

    suspend fun fetchParticipant(threadId: String): Any {
        // Without a current user, no repository call is made.
        val currentUser = getRoomsUser.getUser().dataOrNull() ?: return RequestContext()

        val response = repository.fetchParticipantDetails(threadId, currentUser.id)
        if (response !is SuccessState) return RequestContext()
        messagesThreadDao.getParticipantsInThread(threadId)
        return ParticipantFetchSuccess(response.data)
    }
}
