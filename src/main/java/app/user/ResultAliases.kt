package app.user

// Names under which callers in this package reach the shared result types.
typealias Outcome<T> = outcome.Outcome<T>
