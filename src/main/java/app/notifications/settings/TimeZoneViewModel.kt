package app.notifications.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.flow.AuthSessionRepository
import app.auth.flow.refreshThenEmit
import app.ui.controls.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import loadstate.SuccessState

/**
 * The time zone list's view model: the server's time zones ([originalTimezones]), those the search
 * keeps ([filteredTimezones]), the one picked ([items]: the rows check it, the save button saves it
 * through [timeZoneRepository]) and the list's [stateFlow].
 */
@HiltViewModel
class TimeZoneViewModel @Inject constructor(val authRepository: AuthSessionRepository) : NavigationViewModel() {

    /** What the list shows: loading, the time zones, none, a failed fetch, or the list again after a save. */
    enum class State { LOADING, SUCCESS, EMPTY, HAS_ERROR, SUCCESS_FOR_UPDATE }

    private val _stateFlow = MutableStateFlow(State.LOADING)
    val stateFlow: StateFlow<State> = _stateFlow

    /** The server's time zones as rows (handleTimezoneResult sets it). */
    val mutableState = MutableStateFlow<List<TimezoneModel>>(emptyList())
    val state: StateFlow<List<TimezoneModel>> = mutableState

    /** The picked time zone, one at most. */
    val mutableItems = MutableLiveData<MutableList<TimezoneModel>>(mutableListOf())
    val items: MutableLiveData<MutableList<TimezoneModel>> = mutableItems

    val timeZoneRepository: AuthSessionRepository
        get() = authRepository

    val originalTimezones: List<TimezoneModel>
        get() = state.value

    var filteredTimezones: List<TimezoneModel> = emptyList()

    /** The search field's text. */
    var searchInput: String? = null

    /** True after a failed fetch: the search field fetches again when cleared. */
    var errorGetTimezones = false

    val isErrorGetTimezone: Boolean
        get() = errorGetTimezones

    /**
     * Collection is tied to viewModelScope, so it stops when the view model is cleared.
     */
    init {
        getTimezones()
    }

    /** Fetches the time zones (the list checks the user's: TimezoneStateCollector). */
    fun getTimezones() {
        _stateFlow.value = State.LOADING
        val rt = flow { authRepository.refreshThenEmit(this) }
        rt.onEach { result ->
            handleTimezoneResult(result, this)
            errorGetTimezones = result !is SuccessState
            _stateFlow.value = when {
                errorGetTimezones -> State.HAS_ERROR
                state.value.isEmpty() -> State.EMPTY
                else -> State.SUCCESS
            }
        }.launchIn(viewModelScope)
    }

    /** Keeps in [filteredTimezones] the time zones whose name or city holds the search text. */
    fun filterTimeZones() {
        val query = searchInput.orEmpty()
        filteredTimezones = originalTimezones.filter {
            it.name.contains(query, ignoreCase = true) || it.city.contains(query, ignoreCase = true)
        }
    }

    /** After a save: the list is shown again, the saved time zone checked. */
    fun onRefresh() {
        _stateFlow.value = State.SUCCESS_FOR_UPDATE
    }
}
