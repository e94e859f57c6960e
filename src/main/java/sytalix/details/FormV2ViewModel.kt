package sytalix.details

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.async.continuations.PageCoordinator
import app.async.continuations.PageLoader
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.bindingadapters.DiningDataSourceFactory
import app.school.usecase.GetCurrentSchoolUseCase
import app.sectionsmenu.SectionsMenuPagingSource
import app.school.usecase.SchoolCacheFlow
import app.school.usecase.SetCurrentSectionUseCase
import app.ui.controls.NavigationViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ui.schoolsmenu.toFeedUiState

/**
 * The sections menu's view model: the current school ([selectedSchool]) and its sections, paged
 * ([pagingFlow]); a forms section shows only while the school has forms ([loadingState]).
 */
@HiltViewModel
class FormV2ViewModel @Inject constructor(
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    val getCurrentSectionUseCase: SchoolCacheFlow,
    val getFormV2ByIdUseCase: PageCoordinator,
    val getFormsOnFormPage: PageLoader,
    val sectionsMenuDataSourceFactory: DiningDataSourceFactory,
    val setCurrentSection: SetCurrentSectionUseCase
) : NavigationViewModel() {

    /**
     * Starts true so the screen counts as loading until the first page check reports.
     */
    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val currentSchool = getCurrentSchoolUseCase.execute().asLiveData()

    /** The current school as the organization switcher shows it. */
    val selectedSchool = currentSchool.map { it.toFeedUiState(false) }

    /** Set on each tap of the menu's click-event button. */
    val clickEvent = MutableLiveData<Any>()

    /**
     * Paged forms, combined with loadingState for the toolbar title; config values are 10, 10 and
     * 50.
     */
    val pagingFlow =
        combine(
            Pager(
                PagingConfig(pageSize = 10, prefetchDistance = 10, initialLoadSize = 50),
                null
            ) {
                val gallery = sectionsMenuDataSourceFactory
                val sectionsMenuPagingSource = SectionsMenuPagingSource(gallery.first)
                gallery.source = sectionsMenuPagingSource
                sectionsMenuPagingSource
            }.flow.cachedIn(viewModelScope),
            loadingState, PagingFilterLambda(this)
        )

    /**
     * Null until a section load notifies; each notify stores a new object so equal values never
     * collapse.
     */
    val pendingForm: MutableStateFlow<Any?> = MutableStateFlow(null)
    /**
     * Same instance as pendingForm, exposed under a second name.
     */
    val pendingFormState: MutableStateFlow<Any?> = pendingForm

    /** Lists the current school's sections again, and checks whether it has forms (see [loadingState]). */
    fun loadPagesSuspend() {
        sectionsMenuDataSourceFactory.source?.invalidate()
        viewModelScope.launch { FormPageLoadContinuation(this@FormV2ViewModel)() }
    }
}
