/*
 * Records the update time, with null stored as zero, and selects the combined or live section
 * based on the fetchLatest option; nothing happens while feedUiState has no value.
 */
package app.home.feed

import utils.orZero
import feedstate.DiningTab

suspend fun ValsaLinViewModel.refreshFeed(updatedTime: Long?) {
    feedUiState.value?.apply {
        if (feedsOption.fetchLatest) {
            schoolCacheFlow.lastUpdated = updatedTime.orZero()
            setCurrentSectionUseCase.setCurrentSection(DiningTab.COMBINED_FEED.name.lowercase())
        } else {
            schoolCacheFlow.lastUpdated = updatedTime.orZero()
            setCurrentSectionUseCase.setCurrentSection(DiningTab.LIVE_FEED.name.lowercase())
        }
    }
}
