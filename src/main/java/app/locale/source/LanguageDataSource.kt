package app.locale.source

import data.result.ApiResponse

/**
 * Where the list of languages the app can be shown in comes from (LanguageRepository reads the
 * bundled languages.json).
 */
interface LanguageDataSource {
    /** Success with the mapped languages, or Failure when the source cannot be read or parsed. */
    suspend fun load(): ApiResponse<*>
}
