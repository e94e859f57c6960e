package controls

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import kotlin.coroutines.Continuation

/**
 * Collector of a screen view model's events for [fragment]: a navigation action is handed to the
 * fragment's NavController; other events are ignored. [continuation] is the completion the
 * compiled lambda was created with and is not used.
 */
class FragmentEventHandler(
    private val fragment: Fragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any) -> Unit {
    override suspend fun invoke(event: Any) {
        if (event is NavDirections) {
            fragment.findNavController().navigate(event)
        }
    }
}
