package app.chat.messages

/** A one-off event of the report screen's view model, handled by ReportMessageObserver. */
sealed interface ViewEvent

/** The report was accepted by the chat service: the screen goes back to the thread. */
object ReportSubmittedEvent : ViewEvent

/** The report failed (the service refused it, or it was not reached): the screen shows an error. */
object BooleanStateFlow : ViewEvent
