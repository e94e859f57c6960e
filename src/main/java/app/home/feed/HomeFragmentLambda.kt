/*
 * Routes one callback type to several fragment reactions, picked by caseIndex, which is fixed when
 * the instance is built. A feed UI state triggers a combined-feed load in the view model. A
 * CombinedFeedState is spread across the feed list, the events pager and the menu rows. The other
 * cases update the permission prompt, act on permission results or open the schools sheet. The
 * only state kept between calls is the events scroll listener.
 */
package app.home.feed

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.branelor.media.home.ui.HomeFragment
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.PagerSnapHelper
import app.gallery.ImageAndEventAdapter
import extensions.orZero
import feedmodel.CombinedFeedState
import feedstate.FeedUiState
import helpers.orFalse
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class HomeFragmentLambda(
    val fragment: HomeFragment,
    val caseIndex: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Kept so the next combined-state update can detach it before attaching a fresh one; it stays
     * null until events are first shown.
     */
    private var snapScrollListener: SnapOnScrollListener? = null

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val uiState = value as FeedUiState
                fragment.requireBinding().toolbar.setSubtitle(uiState.subtitle)
                val viewModel = fragment.feedViewModel
                // The loading signal is sent before the coroutine starts; loadValsaLin later
                // publishes its result to feedLiveData.
                viewModel.loadingEvent.value = Unit
                viewModel.viewModelScope.launch { viewModel.loadValsaLin() }
            }
            1 -> {
                val state = value as CombinedFeedState
                fragment.requireBinding().swipeRefresh.isRefreshing = false
                if (state.dataSource.imageUrl.isNotEmpty()) {
                    Glide.with(fragment)
                        .load(state.dataSource.imageUrl)
                        .centerCrop()
                        .circleCrop()
                        .into(fragment.requireBinding().avatarImage)
                }

                val feedBinding = fragment.requireBinding()
                val feed = state.valsaLin
                // The list and its empty message are toggled as a pair, so exactly one of them
                // shows. The adapter is only replaced when there is content.
                feedBinding.primaryList.isVisible = feed.isNotEmpty()
                feedBinding.tvValsaLinFeedNoContent.isVisible = feed.isEmpty()
                if (feed.isNotEmpty()) {
                    feedBinding.primaryList.adapter = HomeFeedAdapter(fragment.feedViewModel, feed)
                }

                val eventsBinding = fragment.requireBinding()
                // The heading depends only on the feature flag, while the no-content text needs
                // both the flag and an empty list.
                eventsBinding.clEventsTitle.isVisible = fragment.feedViewModel.isEventsEnabled()
                val events = state.events
                eventsBinding.tabs.isVisible = events.isNotEmpty()
                val eventsList = eventsBinding.secondaryList
                eventsList.isVisible = events.isNotEmpty()
                eventsBinding.tvValsaLinEventsNoContent.isVisible =
                    fragment.feedViewModel.isEventsEnabled() && events.isEmpty()
                if (events.isNotEmpty()) {
                    eventsList.adapter = ImageAndEventAdapter(fragment.feedViewModel, events)
                    val size = events.size
                    // Clearing first keeps the dot count equal to the current event count instead
                    // of adding to the previous set.
                    fragment.requireBinding().tabs.removeAllTabs()
                    // The strip's children line up with the tabs by index, which lets each new tab
                    // be disabled right after it is added.
                    val tabStrip = fragment.requireBinding().tabs.getChildAt(0) as LinearLayout
                    // One disabled indicator tab per event page
                    for (index in 0 until size) {
                        val tabLayout = fragment.requireBinding().tabs
                        tabLayout.addTab(fragment.requireBinding().tabs.newTab().setIcon(2131231061))
                        tabStrip.getChildAt(index).isEnabled = false
                    }
                    val snapHelper = PagerSnapHelper()
                    // attachToRecyclerView throws if a fling listener is already set, so the
                    // listener left by an earlier snap helper is cleared first.
                    eventsList.onFlingListener = null
                    snapHelper.attachToRecyclerView(eventsList)
                    // Each update replaces the scroll listener added by the previous one.
                    snapScrollListener?.let { eventsList.removeOnScrollListener(it) }
                    snapScrollListener = SnapOnScrollListener(snapHelper, fragment)
                        .also { eventsList.addOnScrollListener(it) }
                }

                val menuBinding = fragment.requireBinding()
                val meals = state.meals
                menuBinding.clMenu.isVisible = meals.isNotEmpty()
                menuBinding.tvValsaLinMenuTitle.isVisible = meals.isNotEmpty()
                // Only the first menu entry is shown. An empty list leaves menu null, which hides
                // all three meal rows through orFalse and clears their text.
                val menu = meals.firstOrNull()
                menuBinding.clBreakfast.isVisible = menu?.breakfast?.let { it.isNotEmpty() }.orFalse()
                menuBinding.tvBreakfast.text = menu?.breakfast
                menuBinding.clLunch.isVisible = menu?.lunch?.let { it.isNotEmpty() }.orFalse()
                menuBinding.tvLunch.text = menu?.lunch
                menuBinding.clDinner.isVisible = menu?.dinner?.let { it.isNotEmpty() }.orFalse()
                menuBinding.tvDinner.text = menu?.dinner
            }
            2 -> {
                val denyCount = value as Int
                val permissionView = fragment.requireBinding().primaryPermission
                // More than one denial shows the settings button and the first subtitle resource;
                // for example, a count of 2 does this, while 0 or 1 gives the second subtitle.
                permissionView.setSettingsButtonVisibility(denyCount > 1)
                permissionView.setSubtitle(2132017942.takeIf { denyCount > 1 } ?: 2132018016)
            }
            3 -> {
                handlePermissionResult(value as Boolean)
            }
            4 -> {
                handlePermissionResult(value as Boolean)
            }
            else -> {
                value as View
                val manager = fragment.parentFragmentManager
                SchoolsMenuBottomSheetDialog().show(manager, SchoolsMenuBottomSheetDialog::class.simpleName)
            }
        }
    }

    /**
     * Cases 3 and 4 share this path; a grant always reaches onPermissionGranted, but only case 3
     * counts a denial.
     */
    fun handlePermissionResult(isGranted: Boolean) {
        when (caseIndex) {
            3 -> if (isGranted) {
                fragment.onPermissionGranted()
            } else {
                val viewModel = fragment.feedViewModel
                val denyCount = viewModel.permissionDenyCount
                // A null count starts from zero, so the first denial stores 1, and each new total
                // is also written to preferences.
                denyCount.value = denyCount.value.orZero() + 1
                val count = denyCount.value.orZero()
                viewModel.preferences.putInt("permission_deny_count", count)
            }
            else -> if (isGranted) fragment.onPermissionGranted()
        }
    }
}
