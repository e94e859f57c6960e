package app.chat.messages

/**
 * A one-off event the chat thread's view model sends to its screen (show a dialog, update or drop a
 * message in the list...). Its kinds are the classes of this package that extend it.
 */
sealed class ThreadEvent
