package app.chat.thread

/** A one-off signal of [ChatThreadViewModel] to the thread info screen ([handleThreadInfoSignal]). */
sealed interface ThreadInfoSignal

/** The thread's attachments are asked for: the screen opens them. */
object ReadySignal : ThreadInfoSignal

/** The name the view model gives [ReadySignal] when it emits it. */
typealias ActivityDismissAction = ReadySignal
