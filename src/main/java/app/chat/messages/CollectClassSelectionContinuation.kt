/*
 * Suspend callback for a position: when IntMath.check accepts it, calls s on the list fragment's
 * adapter.
 */
package app.chat.messages

import com.branelor.chat.ui.MessagesListFragment
import math.IntMath

class CollectClassSelectionContinuation(
    private val fragment: MessagesListFragment
) : suspend (Int) -> Unit {

    override suspend fun invoke(position: Int) {
        if (IntMath.check(position)) {
            fragment.adapter.s()
        }
    }
}
