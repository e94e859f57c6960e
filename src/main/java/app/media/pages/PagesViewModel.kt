/*
 * Builds the media pages screen state from the current school, the current section and the events
 * it receives. School and section flows are turned into events posted with add, so their updates
 * pass through the registered handlers. A section change records its name and then loads that
 * section's pages. Page lists, whether loaded or received as PageListEvent, choose between
 * PagesAvailable and ActivityNavigationAction, while OpenDocumentViewer switches the screen to a
 * single link.
 */
package app.media.pages

import app.school.usecase.GetCurrentSchoolUseCase
import ej.PageList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.school.usecase.GetCurrentSectionUseCase
import app.pages.GetSectionPagesUseCase
import outcome.dataOrNull
import viewmodel2.BaseViewModel

class PagesViewModel(
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val getPagesUseCase: GetSectionPagesUseCase,
) : BaseViewModel<PagesEvent, MediaPagesState>() {

    init {
        // Source flows are turned into events so that they go through the registered handlers
        // The school's and the section's handlers run under the view model's mutex, each given
        // the state's emit (SchoolChangedHandler, SectionChangedHandler).
        val schoolChangedHandler = SchoolChangedHandler(this) { event, _ -> onSchoolChanged(event) }
        on(CurrentSchoolChanged::class.java) { event -> schoolChangedHandler(event) }
        getCurrentSchoolUseCase.execute()
            .onEach { school -> add(CurrentSchoolChanged(school)) }
            .launchIn(viewModelScope)

        val sectionChangedHandler = SectionChangedHandler(this) { event, _ -> onDiningChanged(event) }
        on(CurrentSectionChanged::class.java) { event -> sectionChangedHandler(event) }
        getCurrentSectionUseCase()
            .map { section -> CurrentSectionChanged(section) }
            .onEach { event -> add(event) }
            .launchIn(viewModelScope)

        on(this::onPageLoaded)

        on(this::onOpenDocumentViewer)
    }

    /**
     * Starts with empty names and ActivityNavigationAction until the flows emit.
     */
    override fun initialState() = MediaPagesState()

    private suspend fun onDiningChanged(event: CurrentSectionChanged) {
        val section = event.section
        // The section name is set before the pages load, so it changes even when loading fails.
        updateState {
            copy(sectionName = section.name)
        }

        // The page list goes through the same handler as PageListEvent; a failed load shows no
        // pages.
        onPageLoaded(PageListEvent(getPagesUseCase().dataOrNull() as? PageList ?: PageList(emptyList())))
    }

    private suspend fun onPageLoaded(event: PageListEvent) {
        val pages = event.pages
        // A non-empty list opens at its first link, index 0; an empty one, including a failed load
        // in onDiningChanged, falls back to ActivityNavigationAction.
        if (pages.isNotEmpty()) {
            updateState {
                copy(
                    pagesState =
                    PagesAvailable(pages = pages, currentSelectedLinkIndex = 0)
                )
            }
        } else {
            updateState { copy(pagesState = ActivityNavigationAction) }
        }
    }

    private suspend fun onSchoolChanged(event: CurrentSchoolChanged) {
        updateState {
            copy(schoolName = event.school.name)
        }
    }

    /**
     * Replaces whatever pages state is current, including a page list, with the single link.
     */
    private suspend fun onOpenDocumentViewer(event: OpenDocumentViewer) {
        updateState {
            copy(pagesState = SingleLinkPage(url = event.url, title = event.title))
        }
    }
}
