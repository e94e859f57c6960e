/*
 * Holds the RUM feature's logger, a deserializer built with that logger, and the shared four-hour
 * session timeout of 14,400,000 ms.
 */
package rum

import logging.LogDestination
import serialization.RumEventDeserializer
import deserialization.RumDeserializer
import java.util.concurrent.TimeUnit

internal class RumFeature(
    val internalLogger: LogDestination
) : Feature {
    val rumEventDeserializer: RumEventDeserializer = RumDeserializer(internalLogger)

    companion object {
        internal val sessionTimeoutMillis =
            TimeUnit.HOURS.toMillis(4)
    }
}
