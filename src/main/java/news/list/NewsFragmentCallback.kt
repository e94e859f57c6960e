/*
 * A single function object whose behaviour is fixed by kind. 0 handles a DiningState update, 1
 * handles a filter selection, and any other value selects a news item by id. All branches reach
 * the fragment's binding and view model, so the fragment must have a view when invoke runs.
 */
package news.list

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.news.BaseToolbarBinding
import com.branelor.media.news.R
import com.branelor.media.news.ui.NewsFragment
import filters.DiningState
import filters.DiningTab
import filters.MealItem
import filters.schools
import app.news.NewsPagingSource
import app.ui.controls.ViewUtils

class NewsFragmentCallback(private val fragment: NewsFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 only acts on the NEWS tab. States for other tabs are ignored entirely.
                val diningState = o as DiningState
                if (diningState.tab == DiningTab.NEWS) {
                    val menuItem = (fragment.requireBinding() as BaseToolbarBinding)
                        .toolbar.menu.findItem(R.id.pickSchoolsMenuItem)
                    val schools = diningState.schools
                    // The pick-schools menu item shows only when at least one school exists. The
                    // list is posted, not set, so observers get it on the main thread.
                    menuItem?.isVisible = !schools.isEmpty()
                    fragment.newsViewModel.schools.postValue(schools)
                    // A new school list also clears any selected news item.
                    fragment.newsViewModel.selectNewsById(null)
                }
            }
            1 -> {
                // A null selection means no filter: the key becomes null and the icon uses the
                // inactive styling.
                val selected = o as MealItem?
                val id = selected?.id
                // Applies the selected filter and reloads the news source.
                val sourceFactory = fragment.newsViewModel.newsSourceFactory
                // The key is written only when it changes. The current source is still invalidated
                // either way, so picking the same filter again reloads the list.
                if (id != sourceFactory.key) {
                    sourceFactory.key = id
                }
                (sourceFactory.source as NewsPagingSource?)?.invalidate()
                val childAt = (fragment.requireBinding() as BaseToolbarBinding).toolbar.getChildAt(0)
                val item = childAt.findViewById<View>(R.id.pickSchoolsMenuItem)
                item?.apply {
                    setBackgroundResource(R.drawable.background_with_active_foreground)
                    // The background is at full alpha (255) while a filter is active and faint
                    // (25) without one. The icon tint follows the same choice between primary and
                    // secondary colour.
                    background.alpha = if (selected != null) 255 else 25
                }
                (fragment.requireBinding() as BaseToolbarBinding).toolbar.menu
                    .findItem(R.id.pickSchoolsMenuItem).icon?.setTint(
                        ViewUtils.resolveColor(
                            fragment.requireContext(), if (selected != null) com.branelor.media.base.ui.R.attr.primaryColor
                            else com.branelor.media.base.ui.R.attr.secondaryColor
                        )
                    )
                val swipeRefresh: SwipeRefreshLayout = (fragment.requireBinding() as BaseToolbarBinding).swipeRefresh
                // The refresh listener is set again on every selection, replacing the previous
                // one: it hides the spinner and reloads the list from its first page.
                swipeRefresh.setOnRefreshListener {
                    swipeRefresh.isRefreshing = false
                    fragment.newsAdapter.refresh()
                }
            }
            else -> {
                // Any kind other than 0 or 1 expects a Number. A non-numeric argument throws
                // ClassCastException.
                val newsId = (o as Number).toLong()
                fragment.newsViewModel.selectNewsById(newsId)
            }
        }
    }
}
