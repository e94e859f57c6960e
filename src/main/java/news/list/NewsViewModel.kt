package news.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.news.NewsDataSourceFactory
import app.news.NewsPagingSource
import app.school.usecase.GetCurrentSchoolUseCase
import com.branelor.core.ui.models.IdName
import dagger.hilt.android.lifecycle.HiltViewModel
import items.MealItem
import javax.inject.Inject
import mappers.NewsMapper
import app.school.usecase.SchoolCacheFlow
import app.ui.controls.NavigationViewModel

/**
 * The news screen's view model: the current section's articles ([newsPages], from
 * [newsSourceFactory] for the chosen filter), the section's filters ([schools]) and the chosen one
 * ([selectedNews]).
 */
@HiltViewModel
class NewsViewModel @Inject constructor(
    val newsSourceFactory: NewsDataSourceFactory,
    private val mapper: NewsMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getCurrentSectionUseCase: SchoolCacheFlow
) : NavigationViewModel() {

    /**
     * Both converted to LiveData; they are never observed inside this class (the toolbar's binding
     * and the screen observe them).
     */
    @JvmField val currentSchool = getCurrentSchoolUseCase.execute().asLiveData()
    @JvmField val currentSection = getCurrentSectionUseCase.invoke().asLiveData()

    private val _selectedNews = MutableLiveData<MealItem?>()
    val selectedNews: LiveData<MealItem?> = _selectedNews

    /**
     * Returns null when the id is null, when no item matches, or when the list has not been set
     * yet.
     */
    fun selectNewsById(id: Long?) {
        val newsList = schools.value
        val selected = newsList?.find { id != null && id == it.id }
        _selectedNews.value = selected
    }

    /** The current section's filters (the screen posts them when the section arrives). */
    val schools = MutableLiveData<List<MealItem>>()

    /** Opens the filters sheet with the section's filters and the chosen one's id (-1: none). */
    fun sectionListClicked() {
        val filters = schools.value.orEmpty().map { IdName(it.id, it.name) }.toTypedArray()
        navigate(ActionNewsFragmentToFiltersBottomSheetDialog(filters, selectedNews.value?.id ?: -1L))
    }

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
        pagingSourceFactory = {
            // A new source for the chosen filter; the holder keeps it, so that a new choice can
            // invalidate it.
            val gallery = newsSourceFactory
            val newsPagingSource = NewsPagingSource(gallery.newsUseCase, mapper, gallery.key)
            gallery.source = newsPagingSource
            newsPagingSource
        }
    ).flow.cachedIn(viewModelScope)
}
