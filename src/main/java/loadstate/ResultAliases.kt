package loadstate

// Names under which callers in this package reach the shared result types.
typealias ApiResult<T> = result.ApiResult<T>
typealias SuccessState<T> = result.SuccessState<T>
