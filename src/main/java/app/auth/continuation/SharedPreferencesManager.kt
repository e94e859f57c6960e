package app.auth.continuation

/** The app's key-value settings, under the name the documents view model uses. */
typealias SharedPreferencesManager = app.prefs.SharedPreferencesManager
