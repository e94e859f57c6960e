package data.result

/**
 * Result of a repository call: [Success] with the payload or [Failure] with an error kind
 * (such as [GenericError] or [NotFoundError]).
 */
sealed class ApiResponse<out T>

// Names under which callers in this package reach the call-state and use-case result types.
typealias SuccessState<T> = result.SuccessState<T>
typealias ApiError<T> = result.ApiError<T>
typealias Outcome<T> = ApiResponse<T>
typealias ClassSomeId<T> = ApiResponse<T>
