package app.main.handlers

/** Actions MainActivity sends to MainViewModel.onAction. */
sealed interface MainAction

/**
 * Sent when a fullscreen destination (sign-in, a chat thread) is left for another screen, or when
 * the rooms view is shown without a signed-in rooms user: the rooms session is read again
 * (MainViewModel.loadProfile), so it is on after a sign-in and off once the classes are reset.
 */
object SignOutAction : MainAction

/** Sent on resume away from the top-level destinations: the main data is loaded again. */
object ReloadAction : MainAction
