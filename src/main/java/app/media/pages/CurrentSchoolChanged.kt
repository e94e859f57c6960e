package app.media.pages

import model.FeedUiState

/**
 * Event signalling that the current school has changed
 *
 * @param school Newly selected school
 */
data class CurrentSchoolChanged(val school: FeedUiState) : PagesEvent
