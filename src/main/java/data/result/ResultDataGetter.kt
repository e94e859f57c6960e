/*
 * Zero-argument function over an ApiResponse: index 0 casts it to Failure and returns the failure
 * value; any other index casts it to Success and returns its data.
 */
package data.result

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ResultDataGetter(
    val result: ApiResponse<*>,
    val index: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return if (index == 0) {
            (result as Failure<*>).let { it.failure }
        } else {
            (result as Success<*>).let { it.data }
        }
    }
}
