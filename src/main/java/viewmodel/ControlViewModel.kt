package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A view model that holds one screen state: the subclass gives the first one ([initialState], read
 * once, when the state is first asked for) and replaces it through [mutableStateFlow]; the screen
 * collects [uiState]. One-off signals to the screen (such as a navigation) go through [dismissFlow].
 */
abstract class ControlViewModel<State> : ViewModel() {

    private val state: MutableStateFlow<State> by lazy { MutableStateFlow(initialState()) }

    abstract fun initialState(): State

    /** The current state and its changes, for the subclass. */
    fun stateFlow(): StateFlow<State> = state

    /** The state holder the subclass writes new states to. */
    fun mutableStateFlow(): MutableStateFlow<State> = state

    /** The state the screen shows, read-only. */
    fun uiState(): StateFlow<State> = state.asStateFlow()

    /** One-off signals for the screen, each handled once by its collector. */
    val dismissFlow = MutableSharedFlow<Any>()
}
