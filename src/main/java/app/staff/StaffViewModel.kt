package app.staff

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.athletics.AthleticsMapper
import app.coroutine.sync.StaffSearchPager
import app.media.selection.SelectableItem
import app.school.usecase.GetCurrentSchoolUseCase
import app.school.usecase.SchoolCacheFlow
import app.ui.controls.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The staff directory's view model: the current school and section (the toolbar's subtitle and
 * title), the section's pages to filter by ([pages]) and the chosen one ([selectedPage]), and the
 * members page by page ([pagingDataFlow]) from the sources [staffDataSourceFactory] makes for the
 * chosen page and search.
 */
@HiltViewModel
class StaffViewModel @Inject constructor(
    val staffDataSourceFactory: StaffSearchPager,
    private val mapper: AthleticsMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getCurrentSectionUseCase: SchoolCacheFlow
) : NavigationViewModel() {
    val school = getCurrentSchoolUseCase
        .execute()
        .asLiveData()

    val section = getCurrentSectionUseCase
        .observeSchools()
        .asLiveData()

    private val _selectedPage = MutableStateFlow<SelectableItem?>(null)
    val selectedPage: StateFlow<SelectableItem?> = _selectedPage

    val pages = MutableLiveData<List<SelectableItem>?>()

    /**
     * Every load, the first too, fetches one page of 20 items, and a new page is requested when 20
     * items remain before either edge of the loaded list.
     */
    val pagingDataFlow = Pager(
        config = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 20),
        pagingSourceFactory = staffDataSourceFactory.getPagingSource
    ).flow.cachedIn(viewModelScope)

    fun selectPage(page: SelectableItem?) {
        viewModelScope.launch {
            // The emitted page is the matching entry from pages, not the argument, so a page whose
            // id is absent from pages, or a null page, emits null.
            val found = pages.value.orEmpty().find { it.id == page?.id }
            _selectedPage.emit(found)
        }
        // The school id is written only when it changes, but the paging source is invalidated on
        // every call, so reselecting the same page still reloads the list.
        if (page?.id != staffDataSourceFactory.schoolId) staffDataSourceFactory.schoolId = page?.id
        // Invalidating makes the pager create a new paging source, which reads the updated
        // schoolId.
        staffDataSourceFactory.pagingSource?.invalidate()
    }

    /** Drops the search: the list shows the chosen page's members again. */
    fun resetSearch() {
        staffDataSourceFactory.searchQuery = null
        staffDataSourceFactory.pagingSource?.invalidate()
    }

}
