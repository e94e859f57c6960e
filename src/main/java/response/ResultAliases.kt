package response

// Names under which callers in this package reach the shared result types.
typealias Success<T> = outcome.Outcome.Success<T>
typealias ApiFailure = outcome.Outcome.ApiFailure
typealias ApiResult<T> = outcome.Outcome<T>
