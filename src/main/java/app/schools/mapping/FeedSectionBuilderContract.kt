package app.schools.mapping

import outcome.Outcome

/** Builds the feed sections each school shows and stores the schools with them. */
interface FeedSectionBuilderContract {
    suspend fun buildFeedSections(): Outcome<Unit>
}
