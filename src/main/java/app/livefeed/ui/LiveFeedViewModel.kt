package app.livefeed.ui

import androidx.lifecycle.MutableLiveData
import app.auth.continuation.PagingConfig
import app.auth.continuation.PagingConfigHolder
import app.auth.continuation.PagingSourceBuilder
import app.auth.phone.PhoneLoginFragmentBinding
import app.livefeed.models.MealItem
import app.school.usecase.SchoolCacheFlow
import app.ui.controls.NavigationViewModel
import app.utils.CollectionUtils
import app.ge.AthleticsMapper
import app.lifecycle.LiveDataAdapters
import app.lifecycle.ViewModelScopes
import app.bindingadapters.GetCurrentSchoolUseCase

class LiveFeedViewModel(
    val liveFeedDataSourceFactory: PhoneLoginFragmentBinding,
    val mapper: AthleticsMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    val getCurrentSectionUseCase: SchoolCacheFlow
) : NavigationViewModel() {

    /**
     * Both flows start with null until the first value arrives.
     */
    val currentSchool = LiveDataAdapters.fromFlow(getCurrentSchoolUseCase(), null, 3)
    val currentSection = LiveDataAdapters.fromFlow(getCurrentSectionUseCase(), null, 3)
    val mutableScrollRequest = MutableLiveData<StateTuple<Long>>()
    val scrollRequest = mutableScrollRequest
    val mutableSelectedItem = MutableLiveData<MealItem?>()
    val selectedItem = mutableSelectedItem
    val mutableFeedItems = MutableLiveData<List<MealItem>?>()
    /**
     * Pages of 20 items, 20 prefetched ahead, at most 50 kept; cached in the view model scope so
     * the data survives configuration changes.
     */
    val pagingData = CollectionUtils.cachedIn(
        PagingConfigHolder(
            PagingSourceBuilder({ liveFeedDataSourceFactory.create() }, null),
            null,
            PagingConfig(20, 20, 50),
            null
        ).flow,
        ViewModelScopes.scopeOf(this)
    )
    /**
     * An unknown id, a null id, or a null item list all result in a null selection.
     */
    fun selectFeedItem(id: Long?) {
        mutableSelectedItem.k(mutableFeedItems.value?.firstOrNull { item -> id == item.id })
    }
}
