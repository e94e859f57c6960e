/*
 * Marks the events tab as the current section through the section use case.
 */
package app.home.feed

import feedstate.DiningTab

suspend fun ValsaLinViewModel.collectEvents() {
    setCurrentSectionUseCase.setCurrentSection(DiningTab.EVENTS.name.lowercase())
}
