package app.chat.messages

/** What the thread screen's view model tells of a thread lookup (ThreadLoadCoroutine). */
sealed class MessagesEvent {
    /** The thread among the chosen recipients is open. */
    object ThreadReady : MessagesEvent()
}
