package app.login

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.viewModelScope
import app.prefs.SharedPreferencesManager
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locale.ClassIdSource
import preferences.SetPreferredLanguageUseCase
import viewmodel2.BaseViewModel

/**
 * The view model of the translations onboarding dialog (TranslationsOnboardingDialogFragment):
 * the locale the user's device gives the app (sent by the screen), the language the app is shown
 * in (loaded from [classIdSource]) and the one the user selects; [saveSelection] applies it.
 */
class DefaultLocaleProvider(
    private val classIdSource: ClassIdSource,
    private val preferences: SharedPreferencesManager,
) : BaseViewModel<LoginEvent, TranslationsOnboardingState>() {

    init {
        // The user's locale is also the first selection.
        // The reducers are StateUpdateAction's kinds: 0 the user's locale, 1 the app's, 2 the selection.
        on(UserLocaleReceived::class.java) { event ->
            localeEventHandler(this, StateUpdateAction(this, null, 0) as suspend UserLocaleReceived.((TranslationsOnboardingState) -> Unit) -> Unit, event)
        }
        val appLocaleHandler = AppLocaleHandler(this, StateUpdateAction(this, null, 1) as suspend (AppLocaleReceived, (TranslationsOnboardingState) -> Unit?) -> Unit)
        on(AppLocaleReceived::class.java) { event -> appLocaleHandler(event) }
        val languageSelectedHandler = LanguageSelectedHandler(this, StateUpdateAction(this, null, 2) as suspend (OnLanguageSelected, (TranslationsOnboardingState) -> Unit?) -> Unit)
        on(OnLanguageSelected::class.java) { event -> languageSelectedHandler(event) }
        val hideDialogHandler = HideDialogHandler(this) { _, emit -> emit(state.value.copy(showDialog = false)) }
        on(HideDialogEvent::class.java) { event -> hideDialogHandler(event) }
        // Resolving the app's language reads the supported list and the saved locales: off the
        // main thread.
        viewModelScope.launch(Dispatchers.IO) { userLocaleLoader(this@DefaultLocaleProvider, classIdSource) }
    }

    override fun initialState(): TranslationsOnboardingState {
        // Read once so the default and device locales match, even if the default changes during
        // the call.
        val locale = Locale.getDefault()
        return TranslationsOnboardingState(
            userLocale = locale,
            appLocale = Locale.getDefault(),
            selectedLocale = locale,
            showDialog = true
        )
    }

    /**
     * The user confirmed the selection: the language counts as chosen on this device (the flag
     * that also lets sign-in skip its language step), and a language other than the app's
     * becomes the app's language (AppCompat keeps it as the app's locale); then the dialog hides
     * (HideDialogEvent).
     */
    fun saveSelection() {
        val current = state.value
        preferences.putBoolean(SetPreferredLanguageUseCase.KEY_LANGUAGE_PREFERENCE, true)
        if (current.selectedLocale.language != current.appLocale.language) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(current.selectedLocale.language))
        }
        add(HideDialogEvent.INSTANCE)
    }
}
