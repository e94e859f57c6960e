package app.auth.flow

import app.core.SharedPreferencesManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The user's time zone as last saved to the server, kept in the preferences ("time_zone"); empty for none. */
class TimeZoneStore(private val preferences: SharedPreferencesManager) {
    private val state = MutableStateFlow(preferences.getString("time_zone", null))
    val flow: StateFlow<String> = state

    val value: String
        get() = state.value

    fun save(timeZone: String) {
        preferences.putString("time_zone", timeZone)
        state.value = timeZone
    }
}
