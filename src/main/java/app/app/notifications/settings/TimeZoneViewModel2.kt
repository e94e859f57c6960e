package app.notifications.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.flow.AuthSessionRepository
import app.auth.flow.refreshThenEmit
import app.ui.controls.NavigationViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import loadstate.SuccessState
import app.schools.mapping.Mapper

class TimeZoneViewModel2(val authRepository: AuthSessionRepository, val mapper: Mapper): NavigationViewModel() {

    /**
     * Starts as an empty list, so collectors get a value before any load finishes.
     */
    private val _state = MutableStateFlow<Any>(emptyList<String>())
    val state: StateFlow<Any> = _state

    private val _items = MutableLiveData<List<Any>>(mutableListOf())
    val items: LiveData<List<Any>> = _items

    /**
     * Collection is tied to viewModelScope, so it stops when the view model is cleared.
     */
    init {
        val rt = flow { authRepository.refreshThenEmit(this) }
        // States other than SuccessState leave items unchanged.
        rt.onEach { state ->
            when (state) {
                is SuccessState -> {
                    val list = state.data.toList()

                    // The mapper also takes the context carried by the success data.
                    _items.value = mapper.mapTimezoneTypeListToTimeInRegionList(list, state.data.context)
                }
            }
        }.launchIn(viewModelScope)
    }
}
