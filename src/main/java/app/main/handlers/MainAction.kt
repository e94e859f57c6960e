package app.main.handlers

import java.util.Locale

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

/**
 * A language chosen in the translations onboarding dialog (MainActivity.onLocaleSelected): it is
 * saved as the session user's preferred language (selectSchoolCoroutine).
 */
data class SelectSchoolAction(val item: Locale) : MainAction
