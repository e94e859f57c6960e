/*
 * Drives the language picker. It loads the supported locales in the background and marks the one
 * matching the locale from getCurrentLocale. It updates the selection in state as the user picks,
 * and on save it stores the choice, applies it as the app locale and logs the session in.
 */
package app.login

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.viewModelScope
import app.auth.flow.AuthSessionRepository
import locale.ClassIdFetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import language.Language
import locales.ClassIdResult
import app.schools.mapping.Mapper
import outcome.Success
import preferences.SetPreferredLanguageUseCase
import locale.GetSupportedLocalesUseCase
import app.audio.DispatchersProvider
import utils.isSuccess
import viewmodel.ControlViewModel

class LanguageViewModel(
    private val mapper: Mapper,
    private val dispatchers: DispatchersProvider,
    private val getSupportedLocales: GetSupportedLocalesUseCase,
    private val getCurrentLocale: ClassIdFetcher,
    private val setPreferredLanguage: SetPreferredLanguageUseCase,
    private val authRepository: AuthSessionRepository,
) : ControlViewModel<State>() {

    override fun initialState(): State {
        // The loading state returned below is published first. This coroutine later replaces it on
        // the io dispatcher by copying whatever value the state flow then holds.
        viewModelScope.launch(dispatchers.io) {
            val languagesDomain =
                getSupportedLocales.fetch().takeIf { it.isSuccess() }
            // A failed fetch leaves languages null. In that case no state is emitted and isLoading
            // stays true.
            val languages = languagesDomain
                ?.let { (it as Success<*>).data as List<ClassIdResult>? }
                ?.map { locale -> mapper.toLanguage(locale) }
            val currentLocale = getCurrentLocale.getLocale()
            // Codes are compared case-insensitively, so "EN" matches "en". If nothing matches, a
            // Language is built from the current locale's own name and code.
            val currentLanguage = languages?.find { language ->
                language.code.lowercase() == currentLocale.code.lowercase()
            } ?: Language(currentLocale.name, currentLocale.code)
            if (languages != null) {
                val newState = stateFlow().value.copy(isLoading = false, currentLanguage = currentLanguage, languages = LanguagesList(languages))
                ((mutableStateFlow()) as MutableStateFlow<State>).emit(newState)
            }
        }
        return State(isLoading = true, currentLanguage = null, languages = LanguagesList(emptyList()))
    }

    /**
     * Only UpdateLanguage and SaveLanguageSelection are handled; any other action is ignored.
     */
    fun executeAction(action: LoginAction) {
        if (action is UpdateLanguage) {
            viewModelScope.launch {
                val newState = stateFlow().value.copy(currentLanguage = action.language)
                ((mutableStateFlow()) as MutableStateFlow<State>).emit(newState)
            }
        } else if (action is SaveLanguageSelection) {
            viewModelScope.launch {
                val state = stateFlow().value
                // Saving does nothing until a language has been picked or matched.
                val currentLanguage = state.currentLanguage ?: return@launch
                val externalId = (authRepository.externalIdState.value) as String
                // The choice is stored for this user's external id before the app's locales are
                // switched to its language tag.
                setPreferredLanguage.invoke(externalId, currentLanguage.code)
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(currentLanguage.code))
                // The pending-terms flag is cleared before logging in, which passes along whether
                // push notifications were enabled.
                authRepository.termsPendingState.value = false
                authRepository.logIn(action.pushNotificationsEnabled)
            }
        }
    }

}
