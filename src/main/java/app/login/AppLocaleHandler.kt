/*
 * Runs the app-locale reducer for an AppLocaleReceived event while holding the view model's mutex,
 * giving it a state callback tied to that view model.
 */
package app.login

import kotlinx.coroutines.sync.withLock
import viewmodel2.BaseViewModel

class AppLocaleHandler(
    private val holder: BaseViewModel<LoginEvent, TranslationsOnboardingState>,
    private val handler: suspend (AppLocaleReceived, (TranslationsOnboardingState) -> Unit?) -> Unit
) {
    suspend operator fun invoke(event: LoginEvent?) = holder.scope.withLock {
        handler(event as AppLocaleReceived, LanguageActionReference(2, holder))
    }
}
