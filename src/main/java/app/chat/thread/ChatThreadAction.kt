package app.chat.thread

/** An action the thread info screen sends to [ChatThreadViewModel]. */
sealed interface ChatThreadAction

/** The user closed the thread info screen. */
object CloseThreadAction : ChatThreadAction

/** The user switched automatic translation of the thread's messages on or off. */
data class ToggleTranslationAction(val enabled: Boolean) : ChatThreadAction
