package app.notes

import app.ui.controls.NavigationViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The behavior screens' view-model base: a [State] in [uiState] (from [initialState]), the
 * screen's [Action]s through [handleAction], and one-off events sent with [sendEvent].
 */
abstract class BaseViewModel<State, Action> : NavigationViewModel() {
    abstract fun initialState(): State

    val uiState: MutableStateFlow<State> by lazy { MutableStateFlow(initialState()) }

    private val eventChannel = Channel<Any>(Channel.UNLIMITED)

    /** The events sent, each to one collector. */
    val notesEvents: Flow<Any> = eventChannel.receiveAsFlow()

    abstract fun handleAction(action: Action)

    fun sendEvent(event: Any) {
        eventChannel.trySend(event)
    }
}
