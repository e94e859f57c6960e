package feed.live

import utils.isSuccess
import app.school.usecase.SchoolCacheFlow
import app.ui.binding3.FeedRouter
import data.result.Success
import outcome.ApiFailure
import outcome.OutcomeSuccess
import remote.FeedTarget

class LiveFeedDataSource(
    val liveFeedRepository: FeedRouter,
    val getCurrentSectionUseCase: SchoolCacheFlow
) : LiveFeedSource {

    suspend fun loadFeed(
        sectionId: Long?,
        page: Int,
        pageSize: Int
    ): Any {
        // The school id comes from the current school cache and is passed alongside the optional
        // section id.
        val schoolId = getCurrentSectionUseCase.fetchSchools().id
        val result = (liveFeedRepository.target as FeedTarget).fetch(
            page,
            pageSize,
            schoolId,
            sectionId
        )
        // Any result not accepted by this check maps to an ApiFailure; accepted results must be
        // Success, or the cast below throws.
        return if (!result.isSuccess()) {
            ApiFailure()
        } else {
            OutcomeSuccess((result as Success<*>).data)
        }
    }
}
