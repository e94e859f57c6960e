/*
 * Exposes the current school as LiveData and a paged stream of forms built from sources the
 * factory creates, cached in viewModelScope so collectors share already loaded pages.
 */
package app.forms3

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.bindingadapters.GetCurrentSchoolUseCase
import app.ui.controls.NavigationViewModel

class FormsListViewModel(
    val pagingSourceFactory: FormsV2DataSourceFactory,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
) : NavigationViewModel() {
    val currentSchool = getCurrentSchoolUseCase.execute().asLiveData()

    /**
     * The first load fetches 50 items and later pages fetch 30 each; a new page is requested once
     * the user is within 30 items of the loaded edge.
     */
    val pagingFlow = Pager(
        config = PagingConfig(
            pageSize = 30,
            prefetchDistance = 30,
            initialLoadSize = 50
        ),
        pagingSourceFactory = { pagingSourceFactory.create() }
    ).flow.cachedIn(viewModelScope)
}
