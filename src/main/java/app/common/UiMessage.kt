package app.common

/** A message for the user: the string resource [messageId] (0: nothing to say). */
sealed class UiMessage(val messageId: Int)

/** A failure to tell the user about. */
class ErrorMessage(messageId: Int) : UiMessage(messageId)

/** A change that went through. */
class SuccessMessage(messageId: Int) : UiMessage(messageId)
