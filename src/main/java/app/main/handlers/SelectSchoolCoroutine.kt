/*
 * Saves the locale's language tag as the preferred language for the current external id, then
 * sends a LanguageChangedEvent carrying its display name and tag.
 */
package app.main.handlers

import java.util.Locale
import language.Language
import main.MainViewModel

internal suspend fun MainViewModel.selectSchoolCoroutine(item: Locale) {
        setPreferredLanguageUseCase(authRepository.externalIdState.value, item.toLanguageTag())
        languageChannel.send(
            LanguageChangedEvent(Language(item.displayName, item.toLanguageTag()))
        )
}
