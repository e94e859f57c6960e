package viewmodel2

/**
 * Handles one type of event of a [BaseViewModel]: it gets the event and a function that sets the
 * new state.
 */
fun interface EventHandler<Event, State> {
    suspend fun handle(event: Event, emit: (State) -> Unit)
}
