package app.feed

import model.FeedPage
import outcome.Outcome

/** The combined feed, page by page (pages count from 1), of one school ([schoolId], null for all). */
interface GetValsaLinUseCase {
    suspend fun loadFeedPage(schoolId: Long?, page: Int, pageSize: Int): Outcome<FeedPage>
}
