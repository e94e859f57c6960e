package feed.live

import utils.isSuccess
import app.school.usecase.SchoolCacheFlow
import data.result.Success
import outcome.ApiFailure
import outcome.OutcomeSuccess
import remote.FeedTarget

class LiveFeedDataSource(
    val liveFeedRepository: FeedTarget,
    val getCurrentSectionUseCase: SchoolCacheFlow
) : LiveFeedSource {

    override suspend fun loadFeed(
        sectionId: Long?,
        page: Int,
        pageSize: Int
    ): Any {
        // The current section's id (fetchSchools gives the current section, the live feed shown),
        // passed alongside the optional filter id.
        val schoolId = getCurrentSectionUseCase.fetchSchools().id
        val result = liveFeedRepository.fetch(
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
