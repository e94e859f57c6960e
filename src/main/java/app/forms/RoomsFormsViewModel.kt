/*
 * Supplies the forms screen with a cached paging stream of forms and a text state holding the
 * current ward's name.
 */
package app.forms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.forms.datasource.FormsDataSourceFactory
import app.ui.controls.NavigationViewModel
import app.ward.GetCurrentWardUseCase
import helpers.dataOrNull
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class RoomsFormsViewModel @Inject constructor(
    getCurrentWardUseCase: GetCurrentWardUseCase,
    val formsDataSourceFactory: FormsDataSourceFactory
) : NavigationViewModel() {
    var pageIndex = 0
    /**
     * Loads 50 items first and then pages of 20, fetching more within 20 items of the edge.
     * cachedIn lets later collectors share the loaded pages.
     */
    val formsFlow = Pager(
        config = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50)
    ) {
        formsDataSourceFactory.create()
    }.flow.cachedIn(viewModelScope)
    val pageNumber = MutableLiveData(0)
    /**
     * Same object as pageNumber, not a copy.
     */
    val pageNumberLive: MutableLiveData<Int> = pageNumber
    /**
     * Starts collecting at once and holds "firstName lastName" of the current ward, or "" until a
     * ward arrives or when its data is null.
     */
    val formsPagingFlow =
        getCurrentWardUseCase.wardsFlow().filterNotNull().map { ward -> ward.dataOrNull()?.let { "${it.firstName} ${it.lastName}" }.orEmpty() }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ""
        )
}
