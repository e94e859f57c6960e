/*
 * Animates the session holder to SessionState.Closed, starting from its current recorded velocity.
 */
package app.compose.lambda

import app.transitions.moveToState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.reopenSession(owner: SessionOwner) {
    val holder = owner.holder
    moveToState(holder, SessionState.Closed, holder.velocityState.floatValue)
}
