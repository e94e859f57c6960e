package remote

import app.livefeed.LiveFeed
import app.livefeed.LiveFeedImage
import app.livefeed.LiveFeedList
import app.paging.PageNumberParser
import app.utils.CollectionUtils
import data.result.ApiResponse
import data.result.ClassSettingsIdle
import data.result.Failure
import data.result.Success
import livefeedapi.LiveFeedApi
import kotlin.coroutines.cancellation.CancellationException

/**
 * The live feed's remote source: a page of a live feed section's posts from [api], as the app's
 * models (the posts and the number of the last page). A call that throws or fails, or an answer
 * without a body, is a Failure.
 */
class FeedTarget(private val api: LiveFeedApi) {

    suspend fun fetch(page: Int, pageSize: Int, sectionId: Long, filterId: Long?): ApiResponse<LiveFeedList> {
        val response = try {
            api.getLiveFeeds(sectionId, page, pageSize, filterId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(ClassSettingsIdle)
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return Failure(ClassSettingsIdle)
        // Missing fields become empty text, a missing image list no images.
        val posts = body.liveFeed.orEmpty().map { post ->
            LiveFeed(
                id = CollectionUtils.parseId(post.id),
                status = post.status.orEmpty(),
                author = post.author.orEmpty(),
                timeAgo = post.timeAgo.orEmpty(),
                avatar = post.avatar.orEmpty(),
                liveFeedImages = post.liveFeedImages.orEmpty().map { image ->
                    LiveFeedImage(
                        id = CollectionUtils.parseId(image.id),
                        url = image.url.orEmpty(),
                        altText = image.altText.orEmpty(),
                        height = CollectionUtils.orZero(image.height),
                        width = CollectionUtils.orZero(image.width),
                    )
                },
            )
        }
        return Success(LiveFeedList(posts, PageNumberParser.getLastPage(body.meta)))
    }
}
