/*
 * Lists the messages for NDK crash reporting under RUM, and each constant is a function that
 * returns its fixed text when invoked.
 */
package rum

internal enum class NdkCrashMessage(private val messageText: String) : () -> String {
    notRegistered("RUM feature is not registered, won't report NDK crash info as RUM error."),
    malformedEvent(
        "RUM feature received a NDK crash " +
            "event where one or more mandatory (timestamp, signalName, " +
            "stacktrace, message, lastViewEvent) fields are either missing " +
            "or have wrong type."
    );

    override fun invoke(): String = messageText
}
