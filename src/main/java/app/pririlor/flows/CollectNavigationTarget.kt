/*
 * Handles each notification event by going back if the back stack allows it. Otherwise it opens
 * the destination id pending in the view model. The destination is cleared and the saved state
 * handle written before navigating, so a later event won't open it again.
 */
package app.pririlor.flows

import androidx.navigation.fragment.findNavController
import com.branelor.pririlor.RoomsMenuFragment
import extensions.isZeroOrPositive
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun RoomsMenuFragment.CollectNavigationTarget() {
    viewModel.notificationEvents.collectLatest {
        val navController = findNavController()
        // A pending destination is only opened when there is nothing to go back to
        if (navController.popBackStack()) return@collectLatest
        // A null destination means nothing is pending, so the event is ignored.
        val dest = viewModel.destination ?: return@collectLatest
        // Destinations that fail isZeroOrPositive are skipped and stay pending in the view model.
        if (!dest.isZeroOrPositive()) return@collectLatest

        val intDest = dest.toInt()
        viewModel.destination = null
        viewModel.savedStateHandle[""] = "destination"
        // Navigates by destination id with no arguments, navigation options or extras.
        navController.navigate(intDest, null, null, null)
    }
}

/** [RoomsMenuLoader]'s launch of CollectNavigationTarget on the view's scope. */
class CollectNavigationTarget(private val fragment: RoomsMenuFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.CollectNavigationTarget()
}
