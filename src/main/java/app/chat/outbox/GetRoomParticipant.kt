package app.chat.outbox

import app.chat.ChatRepository
import app.chat.db.MessagesThreadDao
import app.rooms.GetRoomsUser
import app.util.dataOrNull
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import com.bumptech.glide.isSuccessful

class GetRoomParticipant(
    private val repository: ChatRepository,
    private val messagesThreadDao: MessagesThreadDao,
    private val getRoomsUser: GetRoomsUser,
) {

    suspend fun fetchParticipant(threadId: String): Any {
        // Without a current user this returns RequestContext, the same value as a failed call.
        val currentUser = getRoomsUser.invoke().dataOrNull() ?: return RequestContext()

        val response = repository.fetchParticipantDetails(threadId, currentUser.userId)
        if (!response.isSuccessful()) return RequestContext()
        // The result of this lookup is not used; only the call is made.
        messagesThreadDao.getParticipantsInThread(threadId)
        // A successful response with null data yields an empty ParticipantDTO.
        return ParticipantFetchSuccess(response.data.value ?: ParticipantDTO())
    }
}
