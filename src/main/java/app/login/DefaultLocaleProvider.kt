package app.login

import java.util.Locale

class DefaultLocaleProvider : BaseViewModel<TranslationsOnboardingState>() {
    override fun createInitialState(): TranslationsOnboardingState {
        // Read once so the default and device locales match, even if the default changes during
        // the call.
        val locale = Locale.getDefault()
        return TranslationsOnboardingState(
            defaultLocale = locale,
            activeLocale = Locale.getDefault(),
            deviceLocale = locale,
            isDark = true
        )
    }
}
