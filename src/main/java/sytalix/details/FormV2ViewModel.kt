package sytalix.details

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.async.continuations.PageCoordinator
import app.async.continuations.PageLoader
import app.bindingadapters.DiningDataSourceFactory
import app.bindingadapters.GetCurrentSchoolUseCase
import app.callbacks2.ToolbarTitleLambda
import app.gallery.PagingSourceFactory
import app.school.usecase.SchoolCacheFlow
import app.school.usecase.SetCurrentSectionUseCase
import app.ui.controls.NavigationViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class FormV2ViewModel(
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
    val currentSchool = getCurrentSchoolUseCase.invoke().asLiveData()

    /**
     * Paged forms, combined with loadingState for the toolbar title; config values are 10, 10 and
     * 50.
     */
    val formsPagingFlow =
        combine(
            Pager(
                PagingConfig(pageSize = 10, prefetchDistance = 10, initialLoadSize = 50),
                null,
                PagingSourceFactory(
                    13,
                    this
                )
            ).flow.cachedIn(viewModelScope),
            loadingState, ToolbarTitleLambda(this, null, 1)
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
}
