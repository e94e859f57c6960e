package outcome

/**
 * Result of a use case: [Success] with its data, or a bare [ApiFailure] that keeps no details.
 */
sealed class Outcome<out T> {

    /** The use case succeeded with [data]. */
    data class Success<out T>(val data: T) : Outcome<T>() {
        /** The data; some callers name it value. */
        val value: T
            get() = data
    }

    /** The use case failed; the cause is not kept. */
    class ApiFailure : Outcome<Nothing>() {
        override fun equals(other: Any?): Boolean = other is ApiFailure
        override fun hashCode(): Int = 0
        override fun toString(): String = "ApiFailure"
    }
}

typealias Success<T> = Outcome.Success<T>
typealias OutcomeSuccess<T> = Outcome.Success<T>
typealias ApiFailure = Outcome.ApiFailure
typealias Failure = Outcome.ApiFailure

/** True when the outcome is a [Outcome.Success]. */
fun Outcome<*>?.isSuccess(): Boolean = this is Outcome.Success<*>

/** The data of a [Outcome.Success], null otherwise. */
fun <T> Outcome<T>?.dataOrNull(): T? = (this as? Outcome.Success<T>)?.data
