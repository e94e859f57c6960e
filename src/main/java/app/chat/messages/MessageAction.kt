package app.chat.messages

/**
 * An action the user takes on a message of a chat thread (send, flag, translate, show details...).
 * Its kinds are the classes of this package that extend it.
 */
sealed class MessageAction
