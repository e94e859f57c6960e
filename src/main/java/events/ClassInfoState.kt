package events

/** A one-time event for the UI. */
typealias ClassInfoState<T> = app.state.ClassInfoState<T>
