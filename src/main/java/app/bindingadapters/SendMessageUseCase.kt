package app.bindingadapters

import app.chat.ChatRepository
import app.rooms.GetRoomsUser

/**
 * Sends a chat message: CreateMessageJob builds it as the signed-in user's ([userRepository]) and
 * SendMessageJob stores it and sends it through [chatRepository].
 */
class SendMessageUseCase(val chatRepository: ChatRepository, val userRepository: GetRoomsUser)
