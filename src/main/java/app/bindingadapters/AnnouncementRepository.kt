/*
 * Asks the stream API to translate one post into the current locale's language and reduces the
 * answer to a success carrying the translated title and content, or to a bare failure with no
 * detail.
 */
package app.bindingadapters

import com.branelor.rooms.streams.provider.repository.remote.api.StreamsApi
import com.branelor.rooms.streams.provider.repository.remote.api.models.TranslatePostRequestDTO
import domain.PostTranslation
import domain.TranslationFailure
import domain.TranslationResult
import domain.TranslationSuccess
import locale.ClassIdFetcher
import result.SuccessState
import result.safeApiCall

/** Translates stream posts into the app's current language, on the stream API. */
class AnnouncementRepository(
    private val api: StreamsApi,
    private val getCurrentLocale: ClassIdFetcher,
) {
    suspend fun translatePost(postId: String, postType: String, wardId: String?): TranslationResult {
        // The language is read again on each call, so a locale change applies to the next
        // translation.
        val language = getCurrentLocale.getLocale().code
        val result = safeApiCall {
            api.translatePost(wardId, postId, postType, TranslatePostRequestDTO(postId, language))
        }
        // A successful call whose data is null also becomes TranslationFailure.
        val translated = (result as? SuccessState)?.data ?: return TranslationFailure
        return TranslationSuccess(PostTranslation(translated.title, translated.content))
    }
}
