/*
 * Mirrors the view model's section items state onto the features-state label, either showing the
 * label with the state's text or hiding it. The class wraps that collection as a launchable
 * suspend function.
 */
package app.pririlor.flows

import androidx.core.view.isVisible
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * collectLatest cancels a still-running block when a newer state arrives, so only the latest state
 * reaches the label.
 */
suspend fun RoomsMenuFragment.observeSectionItemsStateStartedFlow() = viewModel.sectionItemsStateFlow.collectLatest {
        if (it.isStateVisible()) {
            binding.tvRoomsMenuFeaturesState.apply {
                isVisible = true
                text = requireContext().getText(it)
            }
        } else {
            binding.tvRoomsMenuFeaturesState.isVisible = false
        }
    }

/** [RoomsMenuLoader]'s launch of observeSectionItemsStateStartedFlow on the view's scope. */
class ButtonStateCollector(private val fragment: RoomsMenuFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.observeSectionItemsStateStartedFlow()
}
