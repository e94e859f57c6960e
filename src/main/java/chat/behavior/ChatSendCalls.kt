package chat.behavior

import app.bindingadapters.SendMessageUseCase
import app.chat.outbox.ChatThreadLookup
import app.chat.outbox.CreateMessageJob
import app.chat.outbox.ErrorEvent
import app.chat.outbox.FindChatThreadUseCase
import app.chat.outbox.MessagesThreadDeps
import chatresource.ResourceDescriptor

/**
 * The thread of class chat [roomId] among the user [currentUserId] and [userIds], through the
 * first commit's lookup (FindChatThreadSuspend): found, not found (the service's code 5) or an error.
 */
suspend operator fun FindChatThreadUseCase.invoke(
    roomId: String,
    currentUserId: String,
    userIds: List<String>
): ChatThreadLookup = app.chat.outbox.FindChatThreadSuspend(this as MessagesThreadDeps, roomId, currentUserId, userIds).find()

/**
 * Sends a message of the signed-in user to thread [threadId] (CreateMessageJob: stored, then sent).
 * The chat send carries no resource: the message's text starts with the [resource]'s quote, then
 * the [body].
 */
suspend operator fun SendMessageUseCase.invoke(
    threadId: String,
    body: String,
    attachments: List<app.chat.model.ResourceDescriptor>?,
    resource: ResourceDescriptor?,
    sendPushNotification: Boolean
): ErrorEvent = CreateMessageJob(
    threadId,
    listOfNotNull(resource?.text, body).joinToString("\n"),
    attachments,
    null,
    sendPushNotification
)
