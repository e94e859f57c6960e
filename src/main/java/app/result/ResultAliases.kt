package app.result

// Names under which callers in this package reach the shared result types.
typealias ApiError<T> = result.ApiError<T>
typealias ApiResult<T> = result.ApiResult<T>
typealias SuccessState<T> = result.SuccessState<T>
typealias ApiSuccess<T> = result.SuccessState<T>
typealias Success<T> = data.result.Success<T>
typealias Failure<T> = data.result.Failure<T>
typealias Outcome<T> = outcome.Outcome<T>
