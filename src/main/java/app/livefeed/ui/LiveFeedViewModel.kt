package app.livefeed.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.livefeed.LiveFeedDataSourceFactory
import app.livefeed.LiveFeedMapper
import app.livefeed.models.MealItem
import app.school.usecase.SchoolCacheFlow
import app.ui.controls.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.school.usecase.GetCurrentSchoolUseCase

/**
 * The live feed screen's view model: the current section's posts ([pagingData], from
 * [liveFeedDataSourceFactory] for the chosen filter), the section's filters ([mutableFeedItems]),
 * the chosen one ([selectedItem]) and the post to scroll to ([scrollRequest]).
 */
@HiltViewModel
class LiveFeedViewModel @Inject constructor(
    val liveFeedDataSourceFactory: LiveFeedDataSourceFactory,
    val mapper: LiveFeedMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    val getCurrentSectionUseCase: SchoolCacheFlow
) : NavigationViewModel() {

    /**
     * Both flows start with null until the first value arrives.
     */
    val currentSchool = getCurrentSchoolUseCase.execute().asLiveData()
    val currentSection = getCurrentSectionUseCase().asLiveData()
    val mutableScrollRequest = MutableLiveData<StateTuple<Long>>()
    val scrollRequest = mutableScrollRequest
    val mutableSelectedItem = MutableLiveData<MealItem?>()
    val selectedItem = mutableSelectedItem
    val mutableFeedItems = MutableLiveData<List<MealItem>?>()
    /**
     * Pages of 20 items, 20 prefetched ahead, a first load of 50 (the source answers it with its
     * first page of 20, as the server pages by one size); cached in the view model scope so
     * the data survives configuration changes.
     */
    val pagingData = Pager(
        PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50),
        null
    ) { liveFeedDataSourceFactory.create() }.flow.cachedIn(viewModelScope)
    /**
     * An unknown id, a null id, or a null item list all result in a null selection.
     */
    fun selectFeedItem(id: Long?) {
        mutableSelectedItem.value = mutableFeedItems.value?.firstOrNull { item -> id == item.id }
    }
}
