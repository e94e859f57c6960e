/*
 * Bundles the chat repository and a dispatchers provider under the FindChatThreadUseCase type.
 */
package app.chat.outbox

import app.audio.DispatchersProvider
import app.chat.ChatRepository

class MessagesThreadDeps(
    val messagesThreadRepository: ChatRepository,
    val dispatchersProvider: DispatchersProvider
) : FindChatThreadUseCase
