package app.locale.loader

import app.athletics.AthleticsMapper
import app.locale.cache.LanguageCache
import app.locale.source.LanguageDataSource
import data.result.ApiResponse
import data.result.Success
import language.Language

/**
 * The languages the app can be shown in: read once from the source (the bundled list), then
 * served from the cache.
 */
class LanguageLoader(
    private val source: LanguageDataSource,
    private val mapper: AthleticsMapper,
    private val cache: LanguageCache,
) {
    suspend fun load(): ApiResponse<*> {
        cache.languages?.let { return Success(it) }
        val result = source.load()
        if (result is Success<*>) {
            @Suppress("UNCHECKED_CAST")
            cache.languages = result.data as List<Language>
        }
        return result
    }
}
