package app.home.feed

import feedstate.DiningTab
import utils.orZero

/**
 * An event of the home screen's carousel tapped: opens the school's events section at the event
 * [id], kept in schoolCacheFlow as a feed card's post is (refreshFeed).
 */
suspend fun ValsaLinViewModel.openEvent(id: Long?) {
    schoolCacheFlow.lastUpdated = id.orZero()
    setCurrentSectionUseCase.setCurrentSection(DiningTab.EVENTS.name.lowercase())
}
