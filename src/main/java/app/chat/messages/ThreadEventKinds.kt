package app.chat.messages

/** A message was reported: the thread says so (emitted as [EmptyEvent]). */
object ReportSuccessEvent : ThreadEvent()

/** The message was reported before by the user. */
class AlreadyReportedEvent : ThreadEvent()

/** The thread's messages are to be loaded again. */
object ReloadMessagesEvent : ThreadEvent()

/** The failed message's options (resend, delete) are to be shown. */
typealias FailedMessageOptionsEvent = MessageDeleteAction

/** The message's details screen is to be opened. */
typealias OpenMessageDetailsEvent = MessageReportAction

typealias ReloadEvent = ReloadMessagesEvent

typealias EmptyEvent = ReportSuccessEvent

/** The delete state of the thread ([MessagesViewModel.messageEvent]): nothing pending. */
object IdleEvent

/** The delete state: the message could not be deleted. */
object ErrorEvent
