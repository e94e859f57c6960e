package app.ward

// Names under which callers in this package reach the shared result types.
typealias ApiError<T> = result.ApiError<T>
typealias ApiResult<T> = result.ApiResult<T>
typealias SuccessState<T> = result.SuccessState<T>
