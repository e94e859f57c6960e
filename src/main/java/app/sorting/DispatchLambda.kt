/*
 * Click handler for a language choice. Kind 0 wraps the state's userLocale in OnLanguageSelected
 * and any other kind wraps its appLocale; the result is passed to onClick. The state is read at
 * click time.
 */
package app.sorting

import app.login.OnLanguageSelected
import app.login.TranslationsOnboardingState

class DispatchLambda(
    val onClick: Function1<OnLanguageSelected, Unit>,
    val state: TranslationsOnboardingState,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> onClick(OnLanguageSelected(state.userLocale))
            else -> onClick(OnLanguageSelected(state.appLocale))
        }
    }
}
