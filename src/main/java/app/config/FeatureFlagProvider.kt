package app.config

/** The feature flags as the chat thread's view model names them: the rooms flags. */
typealias FeatureFlagProvider = app.flags.RoomsFlags
