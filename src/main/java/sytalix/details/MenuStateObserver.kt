package sytalix.details

import cyvero.FabListScreenBindingBase
import app.ui.controls.ViewUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.media.menu.ui.SectionsMenuFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import model.FeedUiState
import util.CollectionUtils

/**
 * Observer body for the sections menu; kind 0 handles the selected organization, any other kind
 * handles the organization list.
 */
class MenuStateObserver(
    private val fragment: SectionsMenuFragment,
    private val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val menuItem = p1 as FeedUiState
                (fragment.binding as FabListScreenBindingBase).thirdTextView.text = menuItem.name
                (fragment.binding as FabListScreenBindingBase).titleText.text = menuItem.name
                // The unsubscribe row is shown only for an organization matched by name that is
                // not one of the user's own; a null list counts as false.
                fragment.showUnsubscribe = fragment.organizationsViewModelLazy.value.organizationsListLiveData.value
                    ?.any { it.name == menuItem.name && !it.isMyOrganization } == true
                fragment.viewModel.loadPagesSuspend()
                // repeatOnLifecycle restarts collection on each STARTED and cancels it on stop,
                // and collectLatest drops a page load that a newer PagingData replaces. Each call
                // launches the collector while none runs on the view lifecycle scope (a second one's
                // submitData would cancel the first's). A submitData cancelled mid-diff has swapped
                // the adapter's list without telling the rows, which would keep the previous school's
                // sections: they bind again.
                if (fragment.sectionsCollector?.isActive != true) fragment.sectionsCollector = fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        fragment.viewModel.pagingFlow.collectLatest {
                            try { fragment.adapter.submitData(it) } catch (e: CancellationException) { fragment.adapter.notifyDataSetChanged(); throw e }
                        }
                    }
                }
            }

            else -> {
                val menuItems = p1 as List<FeedUiState>?
                (fragment.binding as FabListScreenBindingBase).fourthTextView.visibility =
                    if (!CollectionUtils.isNullOrEmpty(menuItems)) VISIBLE else GONE
                (fragment.binding as FabListScreenBindingBase).constraintRoot.visibility =
                    if (CollectionUtils.isNullOrEmpty(menuItems)) GONE else VISIBLE
                // With no organizations the list area is hidden, so the next text gets a 24dp top
                // margin instead.
                if (CollectionUtils.isNullOrEmpty(menuItems)) {
                    (fragment.binding as FabListScreenBindingBase).secondTextView.let { view ->
                        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = ViewUtils.dpToPx(24)
                        }.also {
                            // Reassigning layoutParams triggers a relayout; changing the margin
                            // alone would not.
                            view.layoutParams = it
                        }
                    }
                }
                // Throws NullPointerException when the list is null, even though the checks above
                // allow null.
                fragment.organizationAdapter.submitList(menuItems!!.filter { it.isMyOrganization })
            }
        }
    }
}
