/*
 * Keeps three lambdas as static fields for Java callers; each returns the same fixed message for a
 * response body that could not be peeked.
 */
package app.tracing

class PeekFailureMessage {

    companion object {
        @JvmField
        val DEFAULT_MESSAGE: () -> String = {
            "Unable to peek response body."
        }
        @JvmField
        val ALT_MESSAGE: () -> String = {
            "Unable to peek response body."
        }
        @JvmField
        val THIRD_MESSAGE: () -> String = {
            "Unable to peek response body."
        }
    }
}
