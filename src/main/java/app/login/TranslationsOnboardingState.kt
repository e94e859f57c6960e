/*
 * Immutable state holding three locales and a flag for showing a dialog.
 */
package app.login

import java.util.Locale

data class TranslationsOnboardingState(
    val userLocale: Locale,
    val appLocale: Locale,
    val selectedLocale: Locale,
    val showDialog: Boolean
)
