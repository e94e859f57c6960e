package app.ui.source

import F7.ArticleFeedItem
import F7.FeedPage
import F7.GeneralFeedItem
import I7.ValsaLinApi
import mapping.ValsaLinMapper
import data.result.ApiResponse
import data.result.ClassSettingsIdle
import data.result.Failure
import data.result.Success
import com.branelor.media.combined.feed.provider.repository.remote.api.models.ValsaLinListDTO
import utils.orZero
import app.paging.PageNumberParser
import kotlin.coroutines.cancellation.CancellationException

/**
 * Retrieves combined feed pages from the network and maps them into a [FeedPage].
 *
 * @param api Retrofit API for the combined feed.
 * @param mapper Mapper for the combined feed network DTOs.
 */
class ValsaLinRepository(
    val api: ValsaLinApi,
    val mapper: ValsaLinMapper
) {
    /**
     * Fetches a page of combined feed items with a page size of 10.
     *
     * Returns a [Failure] with [ClassSettingsIdle] if the request throws, the HTTP response
     * is not successful or the body is missing. Items whose source is "article" become
     * [ArticleFeedItem], all others [GeneralFeedItem].
     */
    suspend fun fetchCombinedFeeds(
        organizationId : Long,
        page: Long?,
        limitPagination: Int?,
        selectedFeedId : Int?
    ): ApiResponse<FeedPage> {
        // The page size sent to the API is always 10, whatever limitPagination holds.
        val response = try {
            api.getCombinedFeeds(organizationId, page, limitPagination, selectedFeedId, 10)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Any exception, including a network failure, becomes the same generic failure, so
            // callers cannot tell the causes apart.
            return Failure(ClassSettingsIdle)
        }
        if (!response.isSuccessful) {
            return Failure(ClassSettingsIdle)
        }
        // A successful response with an empty body is treated as a failure rather than an empty
        // page.
        val valsaLinListDTO: ValsaLinListDTO = response.body() ?: return Failure(ClassSettingsIdle)
        val feeds = valsaLinListDTO
            .combinedFeeds
            ?.map {
                // The source must equal "article" exactly and is case-sensitive; a null source
                // yields a GeneralFeedItem.
                if (it.source?.equals("article")==true)
                    // coverImage fills both the cover slot and the last argument.
                    ArticleFeedItem(
                        it.id.orZero(),
                        it.title.orEmpty(),
                        it.content.orEmpty(),
                        it.contentText.orEmpty(),
                        it.status.orEmpty(),
                        it.timeAgo.orEmpty(),
                        it.author.orEmpty(),
                        it.authorAvatar.orEmpty(),
                        it.coverImage.orEmpty(),
                        it.link.orEmpty(),
                        it.liveFeedImages?.map { image -> ValsaLinMapper.mapLiveFeedImage(image) }.orEmpty(),
                        it.galleryImages.orEmpty(),
                        it.coverImage.orEmpty()
                    )
                else GeneralFeedItem(
                    it.id.orZero(),
                    it.title.orEmpty(),
                    it.content.orEmpty(),
                    it.contentText.orEmpty(),
                    it.status.orEmpty(),
                    it.timeAgo.orEmpty(),
                    it.author.orEmpty(),
                    it.authorAvatar.orEmpty(),
                    it.coverImage.orEmpty(),
                    it.link.orEmpty(),
                    it.liveFeedImages?.map { image -> ValsaLinMapper.mapLiveFeedImage(image) }.orEmpty(),
                    it.galleryImages.orEmpty(),
                    it.coverImage.orEmpty()
                )
            }.orEmpty()
        // The last page comes from the response meta, so a null combinedFeeds list still yields a
        // Success with no items and the parsed last page.
        val lastPage = PageNumberParser.getLastPage(valsaLinListDTO.meta)
        return Success(FeedPage(feeds, lastPage))
    }
}
