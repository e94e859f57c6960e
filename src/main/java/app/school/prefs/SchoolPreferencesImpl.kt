/*
 * Keeps the three school preferences in the SharedPreferences held by [store]. Getters read the
 * stored value on every access, and setters write with apply(), so the new value is visible at
 * once while the disk write happens later. The observe methods wrap a change listener in a
 * callbackFlow that emits the current value first, then each change of one key, with repeated
 * equal values dropped.
 */
package app.school.prefs

import android.content.SharedPreferences
import app.preferences.PreferenceStore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** [SchoolPreferences] in the app's shared preferences. */
class SchoolPreferencesImpl(override val store: PreferenceStore) : SchoolPreferences {

    private val prefs: SharedPreferences
        get() = store.preferences

    override var defaultSchoolId: Long
        get() = prefs.getLong(KEY_DEFAULT_SCHOOL_ID, -1L)
        set(value) = prefs.edit().putLong(KEY_DEFAULT_SCHOOL_ID, value).apply()

    override var isDefaultSchoolDefined: Boolean
        get() = prefs.getBoolean(KEY_DEFAULT_SCHOOL_DEFINED, false)
        set(value) = prefs.edit().putBoolean(KEY_DEFAULT_SCHOOL_DEFINED, value).apply()

    /**
     * SharedPreferences has no set of longs, so ids are stored as strings; an entry that does not
     * parse is dropped, so {"12","x"} reads as {12}.
     */
    override var favouriteSchoolIds: Set<Long>
        get() = prefs.getStringSet(KEY_FAVOURITE_SCHOOL_IDS, emptySet()).orEmpty()
            .mapNotNull { it.toLongOrNull() }.toSet()
        set(value) = prefs.edit().putStringSet(KEY_FAVOURITE_SCHOOL_IDS, value.map { it.toString() }.toSet()).apply()

    override fun observeDefaultSchoolId(): Flow<Long> = observe(KEY_DEFAULT_SCHOOL_ID) { defaultSchoolId }

    override fun observeFavouriteSchoolIds(): Flow<Set<Long>> = observe(KEY_FAVOURITE_SCHOOL_IDS) { favouriteSchoolIds }

    /** [read] now and after each change of the preference [key]. */
    private fun <T> observe(key: String, read: () -> T): Flow<T> = callbackFlow {
        // The listener is called for every key of the file, so only changes to [key] are passed
        // on.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) trySend(read())
        }
        // Sending the current value first lets a collector have a value without waiting for a
        // change.
        trySend(read())
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // The listener stays registered only while the flow is collected.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /**
     * Changing these keys loses the values already stored under the old ones.
     */
    private companion object {
        const val KEY_DEFAULT_SCHOOL_ID = "default_school_id"
        const val KEY_DEFAULT_SCHOOL_DEFINED = "is_default_school_defined"
        const val KEY_FAVOURITE_SCHOOL_IDS = "favourite_school_ids"
    }
}
