package app.chat

/** The list view model's name for the chat's mapper. */
typealias ThreadUiMapper = app.chat.messages.ChatMappers
