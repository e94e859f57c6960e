package controls

import androidx.fragment.app.Fragment
import kotlin.coroutines.Continuation
import util.CollectionUtils

/**
 * Collector of a screen view model's events for [fragment]: each is handed to the screens' shared
 * handler, CollectionUtils.handleEvent. [continuation] is the completion the compiled lambda was
 * created with and is not used.
 */
class FragmentEventHandler(
    private val fragment: Fragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any) -> Unit {
    override suspend fun invoke(event: Any) {
        CollectionUtils.handleEvent(fragment, event)
    }
}
