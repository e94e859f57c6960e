package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

abstract class BaseViewModel<Event, State> : ViewModel() {
    private val stateHolder by lazy { MutableStateFlow(initialState()) }
    val state: StateFlow<State> = stateHolder.asStateFlow()

    /**
     * Replay of one keeps the latest event for a collector that subscribes later.
     */
    private val events = MutableSharedFlow<Event>(replay = 1)

    private val handlers = mutableMapOf<Class<out Event>, EventHandler<Event, State>>()

    val scope = Mutex()

    abstract fun initialState(): State

    fun add(event: Event) {
        // Handlers are looked up by the event's exact runtime class; a null event throws here.
        val type = event!!::class.java
        if (!handlers.containsKey(type)) {
            throw Exception(
                "add(${type.name}) was called without a registered event handler." +
                    "Make sure to register a handler via on<${type.name}>((event, emit) {...})"
            )
        }
        // Emission runs in viewModelScope, so pending emits are cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            events.emit(event)
        }
    }

    /**
     * Registers the handling of the events of [type] (the on<Event> registration that add() asks
     * for): from then on add() accepts them, and each one is handed to [collector] in
     * viewModelScope, in the order they were added.
     */
    protected fun <E : Event> on(type: Class<E>, collector: suspend (Event) -> Unit) {
        handlers[type] = EventHandler { event, _ -> collector(event) }
        viewModelScope.launch {
            events.filter { type.isInstance(it) }.collect { collector(it) }
        }
    }

    /** Registers [handler] for the events of its parameter's type (on(Class, collector) for that class). */
    protected inline fun <reified E : Event> on(noinline handler: suspend (E) -> Unit) =
        on(E::class.java) { handler(it as E) }

    /** Sets the state that [reducer] makes of the current one. */
    protected fun updateState(reducer: State.() -> State) = setState(state.value.reducer())

    /** Sets the new state: the emit function that event handlers are given. */
    fun emit(state: State) = setState(state)

    protected fun setState(state: State) {
        // An equal state is ignored, so collectors see no repeated value.
        if(state == stateHolder.value) return
        else stateHolder.value = state

    }
}
