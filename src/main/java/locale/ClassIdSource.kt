package locale

import localemodels.ClassIdResult
import outcomes.Outcome

/**
 * Resolves the language the app's requests are sent in (ClassIdFetcher): the saved app locales,
 * else the system locales, else the default, each matched against the supported list. The
 * request interceptors read getLocale().code.
 */
interface ClassIdSource {
    suspend fun loadSavedLocales(supported: List<ClassIdResult>): Outcome<ClassIdResult>

    suspend fun loadSystemLocales(supported: List<ClassIdResult>): Outcome<ClassIdResult>

    suspend fun getLocale(): ClassIdResult
}
