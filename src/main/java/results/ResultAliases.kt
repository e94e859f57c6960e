package results

// Names under which callers in this package reach the shared result types.
typealias Success<T> = data.result.Success<T>
typealias SuccessState<T> = result.SuccessState<T>
typealias ApiResult<T> = result.ApiResult<T>

// A use case's result, as the pages use case names it: SuccessResult(data), or ErrorResult() that
// keeps no details.
typealias SuccessResult<T> = outcome.Outcome.Success<T>
typealias ErrorResult = outcome.Outcome.ApiFailure
