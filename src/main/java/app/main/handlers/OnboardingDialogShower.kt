/*
 * Shows the translations onboarding dialog when asked to, then clears the shared loading flag; a
 * false input does nothing.
 */
package app.main.handlers

import com.branelor.app.main.activity.MainActivity
import onboarding.TranslationsOnboarding

/** Shows the translations onboarding dialog when requested. */
class OnboardingDialogShower(private val activity: MainActivity) {

    suspend fun show(visible: Boolean) {
        if (visible) {
            // The dismiss handler with id 1 sends ReloadAction to the main view model.
            TranslationsOnboarding.show(
                activity.supportFragmentManager,
                { activity.openLanguageSettings() },
                NavigationActionHandler(activity, 1),
                activity.onLocaleSelected,
            )
            // Loading is cleared only after the show call returns.
            activity.sharedViewModel.isLoading(false)
        }
    }
}
