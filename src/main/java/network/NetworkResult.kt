package network

// Names under which the assignment calls reach the shared result types.
typealias NetworkResult<T> = data.result.ApiResponse<T>
typealias NetworkSuccess<T> = data.result.Success<T>
