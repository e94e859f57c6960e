package app.media.pages

import I6.BaseViewModel
import K3.GetCurrentSchoolUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.school.usecase.GetCurrentSectionUseCase
import app.pages.GetSectionPagesUseCase

/**
 * Screen model for media pages: merges the current school and section into MediaPagesState and
 * picks which pages view the screen shows.
 */
class PagesViewModel(
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val getPagesUseCase: GetSectionPagesUseCase,
) : BaseViewModel<MediaPagesState, PagesEvent, NoSideEffect>() {

    init {
        // Source flows are turned into events so that they go through the registered handlers
        on(this::onSchoolChanged)
        getCurrentSchoolUseCase()
            .onEach { school -> add(CurrentSchoolChanged(school)) }
            .launchIn(viewModelScope)

        on(this::onDiningChanged)
        getCurrentSectionUseCase()
            .map { section -> CurrentSectionChanged(section) }
            .onEach { event -> add(event) }
            .launchIn(viewModelScope)

        on(this::onPageLoaded)

        on(this::onOpenDocumentViewer)
    }

    override fun initState() = MediaPagesState()

    private suspend fun onDiningChanged(event: CurrentSectionChanged) {
        val section = event.section
        updateState {
            copy(sectionName = section.diningSectionTitle)
        }

        // With no section id there is nothing to fetch, so pagesState keeps its previous value.
        section.sid?.let {
            // Each page list from the use case goes through the same handler as PageListEvent, so
            // the state always reflects the latest emission.
            getPagesUseCase(sectionId = it).collectEvent(this::onPageLoaded)
        }
    }

    private suspend fun onPageLoaded(event: PageListEvent) {
        val pages = event.pages
        // A non-empty list always starts with the first link selected; an empty list falls back to
        // ActivityNavigationAction.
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
            copy(schoolName = event.school.title)
        }
    }

    /**
     * Replaces any page list with a single link until another page list arrives.
     */
    private suspend fun onOpenDocumentViewer(event: OpenDocumentViewer) {
        updateState {
            copy(pagesState = SingleLinkPage(url = event.url, title = event.title))
        }
    }
}
