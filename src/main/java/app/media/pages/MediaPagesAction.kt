/*
 * Turns each media pages event into new states and passes each one to the scope callback. Every
 * state is a copy of the repository's current state with one part replaced, so fields the event
 * does not touch are kept. A section change emits twice, once before and once after loading pages
 * through the use case.
 */
package app.media.pages

import app.media.pages.MediaPagesEvent.CurrentLinkChanged
import app.media.pages.MediaPagesEvent.CurrentSchoolChanged
import app.media.pages.MediaPagesEvent.CurrentSectionChanged
import app.media.pages.MediaPagesEvent.OpenDocumentViewer
import kotlinx.collections.immutable.toImmutableList

class MediaPagesAction(private val repository: PagesViewModel) {
    suspend operator fun invoke(event: MediaPagesEvent, scope: (MediaPagesState) -> Unit) {
        when (event) {
            is CurrentSchoolChanged -> {
                scope(repository.getState().copy(schoolName = event.school.name))
            }
            is CurrentSectionChanged -> {
                scope(repository.getState().copy(sectionName = event.section.name))
                // The section name is emitted before the load. getState is read again afterwards,
                // so the pages copy builds on the latest state.
                val pages = repository.pagesUseCase()
                // A failed load and an empty list both end in NoPagesState. A non-empty list
                // starts at index 0.
                if (pages.isSuccess) {
                    val list = pages.data.value
                    if (list.isNotEmpty()) {
                        scope(
                            repository.getState()
                                .copy(pagesState = PagesAvailableState(list.toImmutableList(), 0))
                        )
                    } else {
                        scope(repository.getState().copy(pagesState = NoPagesState))
                    }
                } else {
                    scope(repository.getState().copy(pagesState = NoPagesState))
                }
            }
            is CurrentLinkChanged -> {
                val state = repository.getState().pagesState
                // Only the index is replaced and the page list is kept. The event is dropped while
                // no pages are available.
                if (state is PagesAvailableState) {
                    scope(repository.state.value.copy(pagesState = PagesAvailableState(state.pages, event.index)))
                }
            }
            is OpenDocumentViewer -> {
                val state = repository.getState().pagesState
                if (state is PagesAvailableState) {
                    if (state.pages.isNotEmpty()) {
                        val url = state.pages.first().url
                        if (url.startsWith("http://") || url.startsWith("https://")) {
                            scope(repository.state.value.copy(pagesState = SingleLinkPageState(event.url, event.title)))
                        }
                    }
                }
            }
        }
    }
}
