package app.home.feed

import extensions.formattedDate
import feedstate.DiningTab

suspend fun ValsaLinViewModel.refreshFeed(updatedTime: Long?) {
    // Does nothing while no UI state exists yet.
    feedUiState.value?.apply {
        // Both branches store the same timestamp; only the section chosen differs.
        if (feedsOption.fetchLatest) {
            schoolCacheFlow.lastUpdated = updatedTime.formattedDate()
            setCurrentSectionUseCase.setCurrentSection(DiningTab.COMBINED_FEED)
        } else {
            schoolCacheFlow.lastUpdated = updatedTime.formattedDate()
            setCurrentSectionUseCase.setCurrentSection(DiningTab.LIVE_FEED)
        }
    }
}
