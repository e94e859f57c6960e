package app.coroutine.feed

import app.news.repository.NewsArticlesRepository
import app.school.usecase.SchoolCacheFlow
import app.ui.binding3.FeedRouter
import outcome.ApiFailure
import outcome.Outcome
import outcome.Success

class GetNewsUseCase(
    private val newsRepository: FeedRouter,
    private val getCurrentSectionUseCase: SchoolCacheFlow,
) : NewsUseCase {

    /**
     * The school id is always read from the current section; entityID is passed through and may be
     * null.
     */
    override suspend fun loadNews(entityID: Long?, page: Int, elements: Int): Outcome<Any> {
        val schoolsId = getCurrentSectionUseCase.fetchSchools().id
        val loadResult = (newsRepository.target as NewsArticlesRepository).loadArticles(
            page,
            elements,
            schoolsId,
            entityID
        )
        // Only a result that passes the D0 check is cast to data.result.Success; anything else
        // becomes a bare ApiFailure.
        return if (com.bumptech.glide.c_2.D0(loadResult)) {
            Success((loadResult as data.result.Success).data)
        } else {
            ApiFailure()
        }
    }
}
