package app.chat.outbox

import app.chat.ChatRepository
import app.chat.db.MessagesThreadDao
import app.rooms.GetRoomsUser
import app.util.dataOrNull
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import com.bumptech.glide.isSuccessful

class GetThreadParticipant(
    private val repository: ChatRepository,
    private val messagesThreadDao: MessagesThreadDao,
    private val getRoomsUser: GetRoomsUser,
) {

    suspend fun fetchParticipant(threadId: String, isStaff: Boolean): Any {
        // Without a current user there is no id to query with, so this reports not found.
        val currentUser = getRoomsUser.invoke().dataOrNull() ?: return ParticipantNotFound()

        val response = repository.fetchParticipant(threadId, currentUser.userId, isStaff)
        // A failed call also reports not found, same as a missing user.
        if (!response.isSuccessful()) return ParticipantNotFound()
        messagesThreadDao.getParticipantsInThread(threadId)
        // A successful response with null data still yields success, holding an empty
        // ParticipantDTO.
        return ParticipantSuccess(response.data.value ?: ParticipantDTO())
    }
}
