package app.media.pages

import l9.FeedUiState

/**
 * Event signalling that the current school has changed
 *
 * @param school Newly selected school
 */
data class CurrentSchoolChanged(val school: FeedUiState) : PagesEvent
