package app.outcome

// Names under which callers in this package reach the shared result types.
typealias Success<T> = outcome.Outcome.Success<T>
