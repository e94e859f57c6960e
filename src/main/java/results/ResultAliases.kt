package results

// Names under which callers in this package reach the shared result types.
typealias Success<T> = data.result.Success<T>
typealias SuccessState<T> = result.SuccessState<T>
typealias ApiResult<T> = result.ApiResult<T>
