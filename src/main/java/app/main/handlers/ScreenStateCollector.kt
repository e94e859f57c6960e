package app.main.handlers

import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest

/** Shows the translations onboarding dialog whenever the shared view model requests it. */
class ScreenStateCollector(private val activity: MainActivity) {

    suspend fun collect() {
        // collectLatest cancels an unfinished show call when a newer value arrives.
        activity.sharedViewModel.showTranslationsOnboarding.collectLatest { OnboardingDialogShower(activity).show(it) }
    }
}
