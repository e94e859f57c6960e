package result

// Names under which callers in this package reach the result types.
typealias Success<T> = data.result.Success<T>
typealias UnknownError = data.result.UnknownError
typealias Outcome<T> = outcome.Outcome<T>
typealias ApiFailure = outcome.Outcome.ApiFailure

