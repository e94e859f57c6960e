/*
 * Accepts a dining state only when its tab is LIVE_FEED or NEWS.
 */
package app.schools.mapping

import feed.DiningState
import feed.DiningTab

object FeedTypeFilter: (DiningState) -> Boolean {
    override fun invoke(state: DiningState): Boolean {
        return state.tab == DiningTab.LIVE_FEED || state.tab == DiningTab.NEWS
    }

}
