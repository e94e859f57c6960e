package app.preferences

import android.content.SharedPreferences

/**
 * The app's shared preferences, handed to the classes that read and watch single settings.
 */
class PreferenceStore(val preferences: SharedPreferences)
