package app.chat.thread

/** An action the thread info screen sends to [ChatThreadViewModel]. */
sealed interface ChatThreadAction

/** The user tapped the thread's attachments (ThreadInfoClickListener's kind 1): the screen is signalled to open them. */
object CloseThreadAction : ChatThreadAction

/** The user switched automatic translation of the thread's messages on or off. */
data class ToggleTranslationAction(val enabled: Boolean) : ChatThreadAction
