/*
 * Runs the locale handler on the event while holding the view model's scope lock and emits each
 * state it passes back; non-UserLocaleReceived events make the cast throw.
 */
package app.login

import kotlinx.coroutines.sync.withLock
import viewmodel2.BaseViewModel

internal suspend fun localeEventHandler(
    viewModel: BaseViewModel<LoginEvent, TranslationsOnboardingState>,
    onUserLocale: suspend UserLocaleReceived.((TranslationsOnboardingState) -> Unit) -> Unit,
    event: Any?
) {
    viewModel.scope.withLock {
        (event as UserLocaleReceived).onUserLocale { viewModel.emit(it) }
    }
}
