/*
 * Loads one page of news articles for the current school and turns the repository's result into
 * the Outcome type.
 */
package app.coroutine.feed

import app.news.model.NewsArticlesPage
import app.news.repository.NewsArticlesRepository
import app.school.usecase.SchoolCacheFlow
import data.result.isSuccess
import outcome.ApiFailure
import outcome.Outcome
import outcome.Success

class GetNewsUseCase(
    private val newsRepository: NewsArticlesRepository,
    private val getCurrentSectionUseCase: SchoolCacheFlow,
) : NewsUseCase {

    /**
     * entityID may be null and is passed to the repository unchanged.
     */
    override suspend fun loadNews(entityID: Long?, page: Int, elements: Int): Outcome<Any> {
        // The school id is looked up again on every call, before the article request.
        val schoolsId = getCurrentSectionUseCase.fetchSchools().id
        val loadResult = newsRepository.loadArticles(
            page,
            elements,
            schoolsId,
            entityID
        )
        // Only a data.result.Success is passed on; anything else becomes a bare ApiFailure.
        return if (loadResult.isSuccess()) {
            Success((loadResult as data.result.Success<NewsArticlesPage>).data)
        } else {
            ApiFailure()
        }
    }
}
