package app.chat.messages

/** The remove-flag sheet's event: the user closed it with the back key. */
object DismissedEvent
