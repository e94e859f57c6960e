package prefs

/** The app's settings store under the name callers in this package use. */
typealias SharedPreferencesManager = app.prefs.SharedPreferencesManager
