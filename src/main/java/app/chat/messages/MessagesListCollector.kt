/*
 * Wraps the fragment's started-state collection as a suspend lambda on CoroutineScope, so a
 * launched coroutine can run it.
 */
package app.chat.messages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.chat.ui.MessagesListFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MessagesListCollector(
    private val fragment: MessagesListFragment,
    completion: Continuation<Any?>?
) : suspend CoroutineScope.() -> Unit {

    // Runs the fragment's collectors while its lifecycle is at least STARTED
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle suspends until the fragment's lifecycle is destroyed, starting the
        // block anew on each return to STARTED and cancelling it below.
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            MessagesListStartedCollector(fragment, null)
        )
    }
}
