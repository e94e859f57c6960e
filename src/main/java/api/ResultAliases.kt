package api

// Names under which callers in this package reach the shared result types.
typealias ApiError<T> = result.ApiError<T>
typealias ApiResult<T> = result.ApiResult<T>
typealias SuccessState<T> = result.SuccessState<T>
typealias ApiSuccess<T> = outcome.Outcome.Success<T>
typealias ApiFailure = outcome.Outcome.ApiFailure
typealias ApiCall<T> = outcome.Outcome<T>
