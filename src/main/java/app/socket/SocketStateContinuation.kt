/*
 * Publishes the given state by emitting it into stateFlow.
 */
package app.socket

import com.branelor.api.provider.socket.models.State

@Suppress("EXPERIMENTAL_API_USAGE")
suspend fun SocketListener2.socketStateContinuation(
    state: State
) {
    stateFlow.emit(state)
}
