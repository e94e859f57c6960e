/*
 * Suspend callback that hands a new MessagesPagingSetup to repeatOnLifecycle at STARTED, so the
 * message paging flow is collected each time the fragment starts and cancelled when it stops.
 */
package app.chat.messages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.MessagesListFragment
import kotlinx.coroutines.CoroutineScope

class MessagesLifecycleStarter(
    private val fragment: MessagesListFragment,
    private val layoutManager: LinearLayoutManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pagingSetup = MessagesPagingSetup(fragment, layoutManager)
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            pagingSetup
        )
    }
}
