/*
 * Clears the ward selection when a new items list reports a selection and the feature adapter's
 * current list reports one as well.
 */
package app.pririlor.flows

import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun RoomsMenuFragment.CollectFeatureSelection() {
    viewModel.items.collectLatest { sections ->
        val shouldUnselectWard =
            sections.isSelected() && featureAdapter!!.currentList.isSelected()
        if (shouldUnselectWard) viewModel.deselectWard()
    }
}

/** [RoomsMenuLoader]'s launch of CollectFeatureSelection on the view's scope. */
class CollectFeatureSelection(private val fragment: RoomsMenuFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.CollectFeatureSelection()
}
