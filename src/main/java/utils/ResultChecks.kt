package utils

import data.result.ApiResponse
import outcome.Outcome
import result.ApiResult

// The success checks and data getters of the three result types, under this package's name.

/** True when the response is a data.result.Success. */
fun ApiResponse<*>?.isSuccess(): Boolean = this is data.result.Success<*>

/** True when the outcome is an Outcome.Success. */
fun Outcome<*>?.isSuccess(): Boolean = this is Outcome.Success<*>

/** True when the call's state is a SuccessState. */
fun ApiResult<*>?.isSuccess(): Boolean = this is result.SuccessState<*>

/** The payload of a data.result.Success, null otherwise. */
fun <T> ApiResponse<T>?.dataOrNull(): T? = (this as? data.result.Success<T>)?.data

/** The data of an Outcome.Success, null otherwise. */
fun <T> Outcome<T>?.dataOrNull(): T? = (this as? Outcome.Success<T>)?.data

/** The data of a SuccessState, null otherwise. */
fun <T> ApiResult<T>?.dataOrNull(): T? = (this as? result.SuccessState<T>)?.data
