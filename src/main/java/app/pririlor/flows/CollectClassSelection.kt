/*
 * Copies each rooms state emission into the view model's previous-state fields: the first half of
 * the wrapped pair goes to previousRoomsState and the second to previousFeatureState.
 */
package app.pririlor.flows

import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun RoomsMenuFragment.CollectClassSelection() {
    viewModel.roomsState.collectLatest {
        // When wrappedData is null, both fields are set to null rather than keeping their old
        // values.
        viewModel.previousRoomsState = it.wrappedData?.first
        viewModel.previousFeatureState = it.wrappedData?.second
    }
}

/** [RoomsMenuLoader]'s launch of CollectClassSelection on the view's scope. */
class CollectClassSelection(private val fragment: RoomsMenuFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.CollectClassSelection()
}
