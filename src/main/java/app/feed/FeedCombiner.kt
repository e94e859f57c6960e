/*
 * Loads one page of the school feed. It reads the current school's feed settings, picks the
 * section id to fetch, and asks the repository for that page. Every failure path returns a bare
 * ApiFailure.
 */
package app.feed

import utils.isSuccess
import app.school.usecase.GetCurrentSchoolUseCase
import app.ui.source.ValsaLinRepository
import model.FeedPage
import outcome.ApiFailure
import outcome.Outcome
import outcome.Success
import schools.FeedType

class FeedCombiner(
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val valsaLinRepository: ValsaLinRepository
) : GetValsaLinUseCase {

    override suspend fun loadFeedPage(schoolId: Long?, page: Int, pageSize: Int): Outcome<FeedPage> {
        val onboardedFeedData = getCurrentSchoolUseCase()

        if (!onboardedFeedData.feedConfig.enabled)
            return ApiFailure()

        // Uncombined feeds take the first live-feed or news section; combined feeds take only a
        // combined-feed section. If nothing matches, the result is ApiFailure.
        val valsaLinId =
            if (!onboardedFeedData.feedConfig.combined) {
                onboardedFeedData.sections.firstOrNull { it.tab == FeedType.LIVE_FEED || it.tab == FeedType.NEWS }?.id
            } else {
                onboardedFeedData.sections.firstOrNull { it.tab == FeedType.COMBINED_FEED }?.id
            } ?: return ApiFailure()

        // page widens to Long and schoolId narrows to Int; a null schoolId is passed on as null.
        val result = valsaLinRepository.fetchCombinedFeeds(
            valsaLinId,
            page.toLong(),
            pageSize,
            schoolId?.toInt()
        )
        if (!result.isSuccess()) {
            return ApiFailure()
        }
        // The repository answers with data.result.Success, not outcome.Success, so its data is
        // unwrapped and wrapped again.
        return Success((result as data.result.Success).data)
    }
}
