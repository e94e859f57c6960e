package app.livefeed.ui

import android.view.View
import com.branelor.media.R
import app.livefeed.models.MealItem
import app.livefeed.models.DiningState
import app.livefeed.models.DiningTab
import app.ui.controls.ViewUtils
import com.branelor.media.livefeed.ui.LiveFeedFragment

/**
 * Callback shared by several observers of [LiveFeedFragment]; [switchResponse] picks the behaviour:
 * 0 scrolls to the feed item with the given id, 1 handles a dining state update,
 * 2 handles a change of the selected meal item, anything else selects the item with the given id.
 */
class LiveFeedUiCallback(
    val fragment: LiveFeedFragment,
    val switchResponse: Int
) : (Any?) -> Unit {

    fun onItemIdChanged(id: Long) {
        with(fragment) {
            when (switchResponse) {

                0 -> {
                    val index = liveFeedAdapter.snapshot().indexOfFirst { item ->
                        return@indexOfFirst item?.id == id
                    }
                    // A match at index 0 falls through to the else branch, as does no match (-1):
                    // both scroll to the top and expand the app bar.
                    if (index > 0) {
                        requireBinding().rvLiveFeedList.apply {
                            scrollToPosition(index)
                            // The follow-up runnable is posted so it runs after the scroll has
                            // been applied to the list: it collapses the app bar over the post.
                            post { requireBinding().appBar.setExpanded(false) }
                        }
                    } else {
                        requireBinding().rvLiveFeedList.smoothScrollToPosition(0)
                        requireBinding().appBar.setExpanded(true)
                    }
                }
                else -> {
                    liveFeedViewModel.selectFeedItem(id)
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        with(fragment) {
            when (switchResponse) {

                0 -> {
                    // A scroll request is taken once; its id may be any Number (for example Int
                    // or Long), so it is widened to Long.
                    (p1 as StateTuple<*>).takeIfNotHandled()?.let { onItemIdChanged((it as Number).toLong()) }
                }
                1 -> {
                    val diningState = p1 as DiningState
                    // Updates for other dining tabs are ignored, leaving the toolbar and feed
                    // unchanged.
                    if (diningState.tab != DiningTab.LIVE_FEED) {
                        return
                    }
                    val menuItem =
                        requireBinding().toolbar.menu.findItem(R.id.light)
                    val mealItems = diningState.items
                    // The menu item is shown only when there are meal items to pick from.
                    menuItem?.isVisible = mealItems.isNotEmpty()

                    liveFeedViewModel.mutableFeedItems.value = mealItems
                    // Passing null clears the selection, because no meal item matches a null id.
                    liveFeedViewModel.selectFeedItem(null)

                    // The last update time is sent with the scroll request before being reset to 0
                    // below, so the value is consumed once.
                    liveFeedViewModel.mutableScrollRequest.setValue(
                        StateTuple(
                            liveFeedViewModel.getCurrentSectionUseCase.lastUpdated,
                            false
                        )
                    )

                    liveFeedViewModel.getCurrentSectionUseCase.lastUpdated = 0L
                }
                2 -> {
                    val mealItem = p1 as MealItem?
                    val mealItemId = mealItem?.id
                    val dataSourceFactory = liveFeedViewModel.liveFeedDataSourceFactory
                    // Setting the id only when it differs avoids a redundant write; the source is
                    // invalidated either way so the feed reloads.
                    if (mealItemId != dataSourceFactory.selectedId) {
                        dataSourceFactory.selectedId = mealItemId
                    }
                    // Reload the feed for the new selection
                    dataSourceFactory.currentSource?.invalidate()
                    val menuButtonToolbar =
                        requireBinding().toolbar.getChildAt(0).findViewById<View>(
                            R.id.light
                        )
                    menuButtonToolbar?.apply {
                        setBackgroundResource(R.drawable.button_background)
                        // Full opacity (255) marks an active selection; 0x19 keeps a faint
                        // background when nothing is selected.
                        background.alpha = if (mealItem != null) 255 else 0x19
                    }
                    requireBinding().toolbar.menu.findItem(R.id.light).icon?.apply {
                        setTint(
                            ViewUtils.resolveColor(
                                fragment.requireContext(),
                                if (mealItem != null) R.attr.colorSecondary else R.attr.colorPrimary
                            )
                        )
                    }
                    requireBinding().swipeRefresh.run {
                        setOnRefreshListener {
                            fragment.liveFeedAdapter.refresh()
                            // The spinner is cleared at once instead of waiting for the reload to
                            // finish.
                            isRefreshing = false
                        }
                    }
                }
                else -> {
                    onItemIdChanged((p1 as Number).toLong())
                }
            }
        }
    }
}
