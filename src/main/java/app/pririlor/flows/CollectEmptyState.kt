package app.pririlor.flows

import androidx.core.view.isVisible
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun RoomsMenuFragment.CollectEmptyState() {
    viewModel.items.collectLatest { classes ->
        (classAdapter.value as ClassAdapter).submitList(classes)

        // An empty class list shows only the empty-classes message and hides the selector views.
        val isEmpty = classes.isEmpty()
        with(binding) {
            tvRoomsMenuEmptyClasses.isVisible = isEmpty
            clSelectClassWrapper.isVisible = !isEmpty
            tvFeatureTitle.isVisible = !isEmpty
            rvRoomsMenuClassFeatureSelector.isVisible = !isEmpty
        }
        // A sectionsState collector runs for the current classes emission and is cancelled when
        // the next one arrives.
        coroutineScope {
            viewModel.sectionsState.collect { sectionList ->
                featureAdapter?.submitList(sectionList)
                with(binding) {
                    val hasFeatures = sectionList.isNotEmpty()
                    // The empty background shows when there are no classes or the section list has
                    // no features.
                    val isEmptyState = isEmpty || !hasFeatures
                    vEmptyRoomsMenu.isVisible = isEmptyState
                    vLightDefaultBackgroundRoomsMenu.isVisible = !isEmptyState
                }
            }
        }
    }
}

/** [RoomsMenuLoader]'s launch of CollectEmptyState on the view's scope. */
class CollectEmptyState(private val fragment: RoomsMenuFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.CollectEmptyState()
}
