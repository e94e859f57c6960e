/*
 * A RequestResult carrying a failure cause, and its id is always null.
 */
package app.result

class ErrorResult(
    cause: Exception
) : RequestResult {
    val cause: Throwable = cause

    override val id: String?
        get() = null
}
