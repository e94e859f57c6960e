package messaging

import app.bindingadapters.SendMessageUseCase
import app.chat.model.ResourceDescriptor
import app.chat.outbox.CreateMessageJob
import app.chat.outbox.ErrorEvent

/**
 * Sends [body] to thread [threadId] as the signed-in user, about the resource [resourceDescriptor];
 * [closed] is the send's push flag. The message is stored as sending, then as sent or failed.
 */
suspend fun SendMessageUseCase.send(
    threadId: String,
    body: String,
    resourceDescriptor: ResourceDescriptor,
    closed: Boolean,
): ErrorEvent = CreateMessageJob(threadId, body, null, resourceDescriptor, closed)
