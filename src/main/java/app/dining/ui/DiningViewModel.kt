/*
 * Holds the dining screen's state. It exposes the current school and section as LiveData, the
 * selected menu and meal, and the meal list. It also provides paged counter items built by the
 * source factory, plus a disclaimer link fetched in the background. The meal filter is applied
 * through selectMenu, which resolves an id against the loaded meals.
 */
package app.dining.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.audio.DispatchersProvider
import app.common.isSuccess
import app.dining.model.CounterItem
import app.dining.model.DiningMeta
import app.dining.section.CurrentSectionFetcher
import app.dining.section.DiningSourceFactory
import app.school.usecase.GetCurrentSchoolUseCase
import app.sections.MealItem
import app.ui.controls.NavigationViewModel
import app.school.usecase.SchoolCacheFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import diningmodels.DiningLink
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import mapping.ValsaLinMapper
import outcome.Outcome

@HiltViewModel
class DiningViewModel @Inject constructor(
    val diningDataSourceFactory: DiningSourceFactory,
    val mapper: ValsaLinMapper,
    defaultDispatchersProvider: DispatchersProvider,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getCurrentSectionUseCase: SchoolCacheFlow,
    val getDisclaimerUseCase: CurrentSectionFetcher
) : NavigationViewModel() {

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val currentSchool = getCurrentSchoolUseCase.execute().asLiveData()

    val currentSection = getCurrentSectionUseCase().asLiveData()

    val mutableSelectedMenu = MutableLiveData<CounterItem>()
    val selectedMenu: LiveData<CounterItem> = mutableSelectedMenu

    /**
     * A null value means no meal filter is applied.
     */
    val mutableSelectedItem: MutableLiveData<MealItem?> = MutableLiveData()
    val selectedItem: LiveData<MealItem?> = mutableSelectedItem

    val mutableMeals = MutableLiveData<List<MealItem>>()

    /** The meals of the filter sheet (the section's items) and the chosen one. */
    val filters: LiveData<List<MealItem>> = mutableMeals
    /**
     * Both aliases are read-only views of the mutable fields above.
     */
    val selectedFilter: LiveData<MealItem?> = selectedItem

    /**
     * The first load asks for 50 items, later pages for 20, and prefetching starts within 20 items
     * of either edge. The factory is called again on every invalidation. cachedIn keeps loaded
     * pages in viewModelScope, so collecting again does not reload them.
     */
    val pagingData = Pager(
        config = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50),
        pagingSourceFactory = { diningDataSourceFactory.create() }
    ).flow.cachedIn(viewModelScope)

    /**
     * The block runs on the IO dispatcher once observed. It keeps running for 5000 ms after the
     * last observer leaves, then is cancelled.
     */
    val disclaimer = liveData(Dispatchers.IO, 5000L) {
        val result: Outcome<DiningMeta> = getDisclaimerUseCase.fetchCurrentSection()
        // A failed fetch emits nothing, so observers never receive a value.
        if (!result.isSuccess()) return@liveData
        (result as Outcome.Success).value.let {
            emit(DiningLink(it.disclaimer, it.mobileDisclaimer))
        }
    }

    fun selectMenu(id: Long?) {
        // A null id, an id with no match, or meals not yet loaded all clear the selection.
        // Example: with meals of ids 3 and 7, selectMenu(7) selects meal 7. If ids are duplicated,
        // the first match wins.
        mutableSelectedItem.value = mutableMeals.value?.find { meal: MealItem ->
            id != null && id == meal.id
        }
    }

    /** Shows the menus of the meal [id] (null: all meals), as the filter sheet picks it. */
    fun load(id: Long?) = selectMenu(id)
}
