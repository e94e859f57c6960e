package app.feed

import utils.isSuccess
import app.bindingadapters.GetCurrentSchoolUseCase
import app.ui.source.ValsaLinRepository
import outcome.ApiFailure
import outcome.Success
import schools.FeedType

class FeedCombiner(
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val valsaLinRepository: ValsaLinRepository
) : GetValsaLinUseCase {

    override suspend fun loadFeedPage(schoolId: Long?, page: Int, pageSize: Int): Any {
        val onboardedFeedData = getCurrentSchoolUseCase.getCurrentSchool()

        // A disabled feed fails at once, before any network request.
        if (!onboardedFeedData.feedConfig.enabled)
            return ApiFailure()

        // Non-combined schools use the first live or news feed, combined ones the combined feed;
        // no matching feed gives ApiFailure.
        val valsaLinId =
            if (!onboardedFeedData.feedConfig.combined) {
                onboardedFeedData.feeds.firstOrNull { it.type == FeedType.LIVE_FEED || it.type == FeedType.NEWS }?.id
            } else {
                onboardedFeedData.feeds.firstOrNull { it.type == FeedType.COMBINED_FEED }?.id
            } ?: return ApiFailure()

        val result = valsaLinRepository.dataSource.getCombinedFeeds(
            valsaLinId,
            schoolId,
            page,
            pageSize
        )
        // Any result that does not pass this check is reported as a plain ApiFailure, dropping its
        // details.
        if (!result.isSuccess()) {
            return ApiFailure()
        }
        return Success((result as data.result.Success).data)
    }
}
