/*
 * Loads one page of news articles from the API and turns the result into an Outcome. Any Exception
 * other than cancellation, a non-success HTTP status or a missing body yields Failure. Otherwise
 * the result is Success, holding the mapped articles and the last page number parsed from the
 * response metadata.
 */
package app.news.repository

import app.common.CollectionUtils
import app.news.api.NewsApi
import app.news.mapper.ValsaLinMapper
import app.news.model.NewsArticle
import app.news.model.NewsArticlesPage
import app.paging.PageNumberParser
import data.result.ClassSettingsIdle
import data.result.Failure
import data.result.Outcome
import data.result.Success
import kotlin.coroutines.cancellation.CancellationException

class NewsArticlesRepository(
    private val api: NewsApi,
    private val mapper: ValsaLinMapper
) {
    suspend fun loadArticles(page: Int, pageSize: Int, orgId: Long, userId: Long?): Outcome<NewsArticlesPage> {
        val response = try {
            api.fetchArticles(orgId, userId, page, pageSize)
        } catch (e: CancellationException) {
            // Rethrown before the generic catch below so that coroutine cancellation keeps
            // propagating instead of being turned into a Failure.
            throw e
        } catch (e: Exception) {
            return Failure(ClassSettingsIdle)
        }
        // A non-success status counts as Failure even when a body is present.
        if (!response.raw().isSuccessful) return Failure(ClassSettingsIdle)

        val body = response.body() ?: return Failure(ClassSettingsIdle)
        // A missing article list gives an empty page, not a Failure; null text fields become empty
        // strings and a null gallery an empty list.
        val items = body.articles?.map { dto ->
            NewsArticle(
                id = CollectionUtils.parseId(dto.id),
                title = dto.title.orEmpty(),
                content = dto.content.orEmpty(),
                contentText = dto.contentText.orEmpty(),
                timeAgo = dto.timeAgo.orEmpty(),
                authorName = dto.author.orEmpty(),
                authorAvatarUrl = dto.authorAvatar.orEmpty(),
                coverImageUrl = dto.coverImage.orEmpty(),
                articleUrl = dto.link.orEmpty(),
                galleryImages = dto.galleryImages ?: emptyList()
            )
        } ?: emptyList()
        return Success(NewsArticlesPage(items, PageNumberParser.getLastPage(body.meta)))
    }
}
