package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings (tokens, service URLs, flags the user has seen), kept in the
 * app's default shared preferences file.
 */
class SharedPreferencesManager(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** The stored text for [key]; [defaultValue] when there is none, and "" when that is null too. */
    fun getString(key: String, defaultValue: String? = null): String =
        sharedPreferences.getString(key, defaultValue) ?: ""

    fun putString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /** The stored number for [key]; 0 when there is none (such as a prompt's answer counts). */
    fun getInt(key: String): Int = sharedPreferences.getInt(key, 0)

    fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    /** Records whether the permission prompt or dialog named [key] has been answered. */
    fun setPermission(key: String, value: Boolean) = putBoolean(key, value)

    /** Whether a rooms user is signed in (a user token is stored). */
    fun isLoggedIn(): Boolean = getString("user_token").isNotEmpty()

    /** Whether documents are shown in preview mode (the folder's download item); off unless set. */
    fun isPreviewMode(): Boolean = getBoolean("preview_mode")

    /** Whether the documents' rows offer their options (share, download...): to a signed-in user. */
    fun canShowActions(): Boolean = isLoggedIn()

    /** Removes every stored value. */
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }
}
