package app.auth.continuation

/** A one-time event for the UI (a view state, a dialog to open). */
typealias Event<T> = app.state.ClassInfoState<T>
