package app.chat.messages

/** The chat's mapper as the thread's view model names it: [ChatMappers]. */
typealias MessageMapper = ChatMappers
