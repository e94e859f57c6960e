package app.chat.model

/** The thread ThreadLoader loads by its id: the chat's domain thread. */
typealias Chat = com.branelor.chat.provider.domain.models.ChatThreadData
