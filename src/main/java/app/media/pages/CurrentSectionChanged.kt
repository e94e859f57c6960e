package app.media.pages

import l9.DiningState

/**
 * Event signalling that the current section has changed
 *
 * @param section Newly selected section
 */
data class CurrentSectionChanged(val section: DiningState) : PagesEvent
