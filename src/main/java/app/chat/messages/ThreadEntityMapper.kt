/*
 * Builds a ThreadUI from a thread's stored chat row and its participants. It looks up the current
 * user through the view model, assembles a Chat with a fallback for each missing chat field, and
 * hands it to the view model's thread mapper. The current user is left out of the title and
 * participant list but decides the blocked flag.
 */
package app.chat.messages

import app.chat.model.Chat
import app.chat.model.FlaggedItemListener
import app.chat.relations.ParticipantsResult
import app.common.dataOrNull
import com.branelor.chat.ui.models.ThreadUI

@Suppress("NestedBlockDepth")
class ThreadEntityMapper(private val viewModel: ReportMessageViewModel) {
    suspend operator fun invoke(threadResult: ParticipantsResult): ThreadUI {
        val chatEntity = threadResult.chat
        val participants = threadResult.participants

        // Runs in the dataMapper's scope, so unqualified calls such as buildTitle resolve against
        // it.
        return with(viewModel.dataMapper) {
            // If the user can't be loaded the id is empty, so only participants with an empty id
            // get excluded.
            val currentUserId = viewModel.getRoomsUser().dataOrNull()?.id ?: ""
            // With a null row, text fields become empty, numbers zero, flags false and threadType
            // THREAD_TYPE_DEFAULT; the title joins the other participants' full names with commas,
            // so two others give "first last,first last". userBlocked comes from the current
            // user's own entry in this thread, false if absent.
            val chat = Chat(
                chatThreadId = chatEntity?.chatThreadId ?: "",
                termId = chatEntity?.termId ?: "",
                classId = chatEntity?.classId ?: "",
                channel = chatEntity?.channel ?: "",
                title = buildTitle(
                    title = chatEntity?.title ?: "",
                    chatSentBy =
                    participants.filter { it.id != currentUserId }
                        .joinToString(",") { "${it.firstName} ${it.lastName}" }
                ),
                attachmentCount = (chatEntity?.attachmentCount ?: 0).toString(),
                lastMessageContent = chatEntity?.lastMessageContent ?: "",
                participants = participants.filter { flagMessage -> flagMessage.id != currentUserId }
                    .map {
                        // Each remaining participant is copied field by field.
                        FlaggedItemListener(
                            firstName = it.firstName,
                            id = it.id,
                            lastName = it.lastName,
                            schoolName = it.schoolName,
                            userId = it.userId,
                            role = it.role,
                            entityId = it.entityId,
                            blocked = it.blocked
                        )
                    }

                    .toList(),
                lastMessageSendAt = chatEntity?.lastMessageSendAt ?: "",
                unreadMessages = chatEntity?.unreadMessages ?: false,
                unreadMessagesCount = chatEntity?.unreadMessagesCount ?: 0,
                totalParticipants = chatEntity?.totalParticipants ?: 0,
                flaggedMessage = chatEntity?.flaggedMessage ?: 0,
                flagged = chatEntity?.flagged ?: false,
                wards = chatEntity?.wards ?: emptyList(),
                sentBy = chatEntity?.sentBy ?: "",
                threadType = chatEntity?.threadType ?: "THREAD_TYPE_DEFAULT",
                lastMessageReadAt = chatEntity?.lastMessageReadAt ?: 0L,
                userBlocked =
                participants.firstOrNull { participantEntity ->
                    participantEntity.id == currentUserId &&
                            participantEntity.chatThreadId == chatEntity?.chatThreadId
                }?.blocked ?: false,
                showTranslateBanner = chatEntity?.showTranslateBanner ?: false,
                resolutionType = chatEntity?.resolutionType ?: "",
                flagStatus = chatEntity?.flagStatus ?: "",
                visibility = chatEntity?.visibility ?: ""
            )
            // The mapped result of the assembled Chat is what invoke returns.
            viewModel.threadUiMapper.mapChat(chat)
        }
    }
}
