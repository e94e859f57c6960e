/*
 * Runs the dialog-hiding reducer for a HideDialogEvent under the view model's mutex, so it cannot
 * interleave with the other event handlers.
 */
package app.login

import kotlinx.coroutines.sync.withLock
import viewmodel2.BaseViewModel

class HideDialogHandler(
    private val holder: BaseViewModel<LoginEvent, TranslationsOnboardingState>,
    private val handler: suspend (HideDialogEvent, (TranslationsOnboardingState) -> Unit?) -> Unit
) {
    suspend operator fun invoke(event: LoginEvent?) = holder.scope.withLock {
        handler(event as HideDialogEvent, LanguageActionReference(3, holder))
    }
}
