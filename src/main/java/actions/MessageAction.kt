package actions

/** The chat message action type under the name callers in this package use. */
typealias MessageAction = app.chat.messages.MessageAction
