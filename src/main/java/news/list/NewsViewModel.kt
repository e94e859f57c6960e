package news.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.bindingadapters.CountryCodeItemBinding
import app.bindingadapters.GetCurrentSchoolUseCase
import app.gallery.PagingSourceFactory
import items.MealItem
import javax.inject.Inject
import mappers.NewsMapper
import app.school.usecase.SchoolCacheFlow
import app.ui.controls.NavigationViewModel

class NewsViewModel @Inject constructor(
    private val newsDataSourceFactory: CountryCodeItemBinding,
    private val mapper: NewsMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getCurrentSectionUseCase: SchoolCacheFlow
) : NavigationViewModel() {

    /**
     * Both converted to LiveData; they are never observed inside this class.
     */
    private val currentSchool = getCurrentSchoolUseCase.invoke().asLiveData()
    private val currentSection = getCurrentSectionUseCase.invoke().asLiveData()

    private val _selectedNews = MutableLiveData<MealItem?>()
    val selectedNews: LiveData<MealItem?> = _selectedNews

    /**
     * Returns null when the id is null, when no item matches, or when the list has not been set
     * yet.
     */
    fun selectNewsById(id: Long?) {
        @Suppress("UNCHECKED_CAST")
        val newsList = newsItems.value as List<MealItem>?
        val selected = newsList?.find { id != null && id == it.id }
        _selectedNews.value = selected
    }

    /**
     * Declared as Any, so selectNewsById must cast it; a value that is not a list of MealItem
     * fails at that cast.
     */
    private val newsItems = MutableLiveData<Any>()

    /**
     * Pages hold 20 items and the first load is also 20, without placeholders; cachedIn keeps
     * loaded pages across collectors for as long as the view model scope lives.
     */
    val newsPages = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20
        ),
        pagingSourceFactory = PagingSourceFactory(15, this)
    ).flow.cachedIn(viewModelScope)
}
