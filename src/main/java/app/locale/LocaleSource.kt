package app.locale

/** The app's current locale as the chat thread's view model names its source. */
typealias LocaleSource = locale.ClassIdSource
