package app.result

// Names under which callers in this package reach the shared result types.
typealias ApiError = outcome.Outcome.ApiFailure
typealias ApiResult<T> = result.ApiResult<T>
typealias SuccessState<T> = result.SuccessState<T>
typealias ApiSuccess<T> = outcome.Outcome.Success<T>
typealias Success<T> = data.result.Success<T>
typealias Failure<T> = data.result.Failure<T>
typealias Outcome<T> = outcome.Outcome<T>
