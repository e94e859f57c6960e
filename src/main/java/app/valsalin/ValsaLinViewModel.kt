package app.valsalin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.feed.FeedUiState
import app.feed.GetValsaLinHolder
import app.feed.GetValsaLinUseCase
import app.livefeed.models.ItemWithHash
import app.prefs.SharedPreferencesManager
import app.school.model.SectionItem
import app.school.usecase.GetCurrentSchoolUseCase
import app.ui.controls.NavigationViewModel
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.media.news.ui.model.NewsUI
import dagger.hilt.android.lifecycle.HiltViewModel
import feed.TimestampedItem
import feed.paging.ValsaLinPagingSource
import filter.SelectedFilter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import options.FilterOption

/**
 * The combined feed's view model: the organization's news articles and live posts, page by page
 * ([pagingData], newest first), of the school chosen in the filter sheet ([selectedFilter], one of
 * [filters]: the items of the school's combined feed section) or of all; the current school
 * ([feedState]); a tapped news row opens its details.
 */
@HiltViewModel
class ValsaLinViewModel @Inject constructor(
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getValsaLinUseCase: GetValsaLinUseCase,
    val preferences: SharedPreferencesManager,
    val permissionItems: PermissionItems,
) : NavigationViewModel(), GetValsaLinHolder {

    override val sourceHolder = GetValsaLinHolder.SourceHolder(getValsaLinUseCase)

    /** The current school; the toolbar's binding and the screen observe it. */
    @JvmField val feedState: LiveData<FeedUiState> = getCurrentSchoolUseCase.execute().asLiveData()

    private val mutableFilters = MutableLiveData<List<FilterOption>>(emptyList())
    val filters: LiveData<List<FilterOption>> = mutableFilters

    private val mutableSelectedFilter = MutableLiveData<FilterOption?>(null)
    val selectedFilter: LiveData<FilterOption?> = mutableSelectedFilter

    /** Set by the adapter before it hands on a tapped row (its item as the tag), cleared once handled. */
    var onFilterReset = false

    /** Pages of [PAGE_SIZE]; a new filter invalidates the source made last, which starts again from page 1. */
    val pagingData: Flow<PagingData<TimestampedItem>> = Pager(
        config = PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false),
        pagingSourceFactory = {
            // PagingSourceFactory case 4
            val viewModel = this as GetValsaLinHolder
            val holder = viewModel.sourceHolder
            val useCase = holder.first as GetValsaLinUseCase
            val l = holder.param as Long?
            val pagingSource = ValsaLinPagingSource(useCase, l)
            holder.source = pagingSource
            pagingSource
        }
    ).flow.cachedIn(viewModelScope)

    /** The school's combined feed section's items, the choices of the filter sheet. */
    fun updateFilters(filters: List<SectionItem>) {
        mutableFilters.value = filters.map { FilterOption(it.id, it.name) }
    }

    /**
     * A tapped row ([onFilterReset]) opens its news article's details; otherwise [filter]'s tag is
     * the school chosen in the filter sheet (null: none), and the feed loads again for it.
     */
    fun onFilterSelected(filter: SelectedFilter?) {
        if (onFilterReset) {
            onFilterReset = false
            (filter?.tag as? NewsUI)?.let { navigate(ActionValsaLinToNewsDetails(it)) }
            return
        }
        val option = filter?.tag as FilterOption?
        mutableSelectedFilter.value = option
        sourceHolder.param = option?.id
        (sourceHolder.source as PagingSource<*, *>?)?.invalidate()
    }

    /** A news article of the feed as the news row and the details sheet show it. */
    fun toNewsUI(item: TimestampedItem): NewsUI = NewsUI(
        id = item.id,
        title = item.title,
        parsedContent = item.content,
        contentText = item.contentText,
        timeAgo = item.timeAgo,
        author = item.author,
        authorAvatar = item.authorAvatar,
        coverImage = item.coverImage,
        link = item.link,
        galleryImages = item.galleryImages,
    )

    /** A live post of the feed as the live feed's row shows it (its images as attachments). */
    fun toLiveFeedItemUI(item: TimestampedItem): ItemWithHash = ItemWithHash(
        item.id,
        item.author,
        item.timeAgo,
        item.authorAvatar,
        item.status,
        item.liveFeedImages.map { image -> AttachmentUI(image.id.toString(), image.altText, image.url, "image/*") },
    )

    companion object {
        const val PAGE_SIZE = 10
    }
}
