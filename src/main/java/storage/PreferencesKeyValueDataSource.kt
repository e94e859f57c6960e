package storage

import app.prefs.SharedPreferencesManager

/**
 * [KeyValueDataSource] on the app's preferences; the ward is kept under "last_selected_ward", where
 * an empty value means none.
 */
class PreferencesKeyValueDataSource(
    private val preferences: SharedPreferencesManager,
) : KeyValueDataSource {

    override suspend fun getLastSelectedWard(): String? =
        preferences.getString(LAST_SELECTED_WARD, null).ifEmpty { null }

    override suspend fun saveLastSelectedWard(id: String) {
        preferences.putString(LAST_SELECTED_WARD, id)
    }

    private companion object {
        const val LAST_SELECTED_WARD = "last_selected_ward"
    }
}
