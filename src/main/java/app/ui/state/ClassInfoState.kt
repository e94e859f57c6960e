package app.ui.state

/**
 * The same one-time UI event as [app.state.ClassInfoState], under the name some callers import.
 */
typealias ClassInfoState<T> = app.state.ClassInfoState<T>
