package app.dining.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.common.isSuccess
import app.dining.model.CounterItem
import app.dining.model.DiningMenuItem
import app.dining.section.CurrentSectionFetcher
import app.disclaimer.model.DiningMeta
import app.dispatchers.BaseDispatcherProvider
import app.gallery.CurrentSchoolFetcher
import app.gallery.PagingSourceFactory
import app.mappers.AthleticsMapper
import app.result.AppConfig
import app.result.Success
import app.sections.MealItem
import app.ui.controls.NavigationViewModel
import app.school.usecase.SchoolCacheFlow
import kotlinx.coroutines.Dispatchers

/**
 * Keeps dining state across configuration changes; pagingData and disclaimer are scoped to
 * viewModelScope.
 */
class DiningViewModel(
    val diningDataSourceFactory: PagingSourceFactory,
    val mapper: AthleticsMapper,
    defaultDispatchersProvider: BaseDispatcherProvider,
    getCurrentSchoolUseCase: CurrentSchoolFetcher,
    getCurrentSectionUseCase: SchoolCacheFlow,
    val getDisclaimerUseCase: CurrentSectionFetcher
) : NavigationViewModel() {

    val currentSchool = getCurrentSchoolUseCase.getCurrentSchool().asLiveData()

    val currentSection = getCurrentSectionUseCase.getCurrentSection().asLiveData()

    val mutableSelectedMenu = MutableLiveData<CounterItem>()
    val selectedMenu: LiveData<CounterItem> = mutableSelectedMenu

    val mutableSelectedItem: MutableLiveData<MealItem?> = MutableLiveData()
    val selectedItem: LiveData<MealItem?> = mutableSelectedItem

    val mutableMeals = MutableLiveData<List<MealItem>>()

    /**
     * Initial load fetches 50 items, later pages 20; cachedIn keeps loaded pages so a recreated
     * fragment doesn't refetch.
     */
    val pagingData = Pager(
        config = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50),
        pagingSourceFactory = { diningDataSourceFactory.create() }
    ).flow.cachedIn(viewModelScope)

    /**
     * Kept alive 5000 ms after the last observer leaves, so a quick rotation doesn't refetch.
     */
    val disclaimer = liveData(Dispatchers.IO, 5000L) {
        val result: AppConfig<DiningMeta> = getDisclaimerUseCase.fetchCurrentSection()
        // On failure nothing is emitted and the disclaimer button stays in its prior state.
        if (!result.isSuccess()) return@liveData
        (result as Success).value.let {
            emit(DiningMenuItem(it.content, it.title))
        }
    }

    /**
     * A null id, an empty meal list or no match all clear the selection.
     */
    fun selectMenu(id: Long?) {
        mutableSelectedItem.value = mutableMeals.value?.find { meal: MealItem ->
            id != null && id == meal.id
        }
    }
}
