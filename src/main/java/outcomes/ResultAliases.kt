package outcomes

// Names under which callers in this package reach the shared result types.
typealias Success<T> = outcome.Outcome.Success<T>
typealias ApiFailure = outcome.Outcome.ApiFailure
typealias Outcome<T> = outcome.Outcome<T>
