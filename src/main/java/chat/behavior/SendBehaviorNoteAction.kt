/*
 * First fetches the current user, then looks up the thread for the room, that user and the
 * participant ids. If a thread is found, it sends a PBIS resource message that carries the
 * formatted note. If the lookup reports ChatThreadNotFound, it creates a thread for the room and
 * participants, then sends the same message there. Each step runs only after the previous one
 * succeeded. Every other outcome ends as SendNoteFailure.
 */
package chat.behavior

import outcome.Outcome.ApiFailure
import outcome.Outcome.Success
import app.chat.outbox.ChatThreadNotFound
import app.chat.outbox.DataSuccess
import app.chat.outbox.ThreadSuccess
import behaviorrequest.ThreadRequest
import chatresource.ResourceDescriptor
import chatresource.ResourceType

/**
 * Posts a behavior note to the chat thread of the request's participants,
 * creating the thread first when none exists yet.
 */
class SendBehaviorNoteAction(
    private val repository: ChatThreadRepository,
    private val request: ThreadRequest,
    private val roomId: String,
    private val parentId: String,
    private val behaviorName: String
) {
    /**
     * Yields SendNoteSuccess with the thread the note went to, and SendNoteFailure
     * when the user, lookup or creation fails.
     */
    suspend operator fun invoke(): SendNoteResult {
        // The user has to be fetched first because the thread lookup is keyed on the user's id.
        return when (val userResponse = repository.getRoomsUser.getUser()) {
            is ApiFailure -> SendNoteFailure
            is Success -> {
                val user = userResponse.value
                // The same id list is used both for the lookup and for creating a thread.
                val studentIds = request.participants.ids.toList()

                // The lookup takes the room, the user id and the participant ids. Creation further
                // down takes only the room and the participant ids.
                when (val threadResponse = repository.findChatThreadUseCase(roomId, user.id, studentIds)) {
                    is ThreadSuccess -> {
                        val chatThread = threadResponse.data
                        // A null thread gives an empty-string id for the send.
                        val threadId = chatThread?.id ?: ""
                        // The send's return value is not read. The result returned to the caller
                        // depends only on the lookup and creation outcomes.
                        repository.sendMessageUseCase(
                            threadId,
                            parentId,
                            null,
                            ResourceDescriptor(
                                request.resourceId,
                                repository.buildBehaviorNote(behaviorName, request.text),
                                ResourceType.RESOURCE_TYPE_PBIS
                            ),
                            false
                        )
                        SendNoteSuccess(chatThread!!)
                    }
                    // Matches the ChatThreadNotFound value itself, not a type check.
                    ChatThreadNotFound -> {
                        val createThreadResponse =
                            repository.createChatThreadUseCase(roomId, studentIds)
                        // Any creation outcome other than DataSuccess becomes SendNoteFailure, and
                        // no message is sent.
                        if (createThreadResponse is DataSuccess) {
                            val chatThread = createThreadResponse.data
                            repository.sendMessageUseCase(
                                chatThread.id,
                                parentId,
                                null,
                                ResourceDescriptor(
                                    request.resourceId,
                                    repository.buildBehaviorNote(behaviorName, request.text),
                                    ResourceType.RESOURCE_TYPE_PBIS
                                ),
                                false
                            )

                            SendNoteSuccess(chatThread)
                        } else {
                            SendNoteFailure
                        }
                    }
                    else -> SendNoteFailure
                }
            }
        }
    }
}
