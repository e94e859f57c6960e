package app.chat.messages

/** The report screen came back with the report made (ReportSuccessEvent follows). */
object LoginViewModel : MessageAction()

/** The thread's messages are to be loaded again (ReloadEvent follows). */
object EmitFlagAction : MessageAction()

/** The thread's participant details are to be fetched. */
object ThreadIdStateAction : MessageAction()

/** The user's participant record in the thread (as staff) is to be fetched. */
object CheckThreadAction : MessageAction()

/** A recipient more than the thread's maximum was picked (RecipientItemBinding2). */
object MaxRecipientsReached : MessageAction()

/** The consent the thread screen asked for (ThreadCallback 13's dialog) was given (ThreadActionLambda 0). */
class ConfirmAction : MessageAction()

/** The consent the thread screen asked for was declined (ThreadActionLambda 1). */
class CancelAction : MessageAction()
