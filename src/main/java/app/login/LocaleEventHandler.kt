package app.login

import app.viewmodel.BaseViewModel
import kotlinx.coroutines.sync.withLock

private suspend fun localeEventHandler(
    viewModel: BaseViewModel,
    onUserLocale: suspend TranslationsOnboardingEvent.UserLocaleReceived.((Any?) -> Unit) -> Unit,
    event: Any?
) {
    // The mutex serialises locale events so state updates from concurrent events cannot
    // interleave.
    viewModel.mutex.withLock {
        (event as TranslationsOnboardingEvent.UserLocaleReceived).onUserLocale { viewModel.updateState(it) }
    }
}
