package app.chat.util

import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicInteger

/** The parts of a new message's ObjectId-style id that stay the same on this device, and its counter. */
object ObjectIdGenerator {
    private val random = SecureRandom()
    val counter = AtomicInteger(random.nextInt())
    val machineIdentifier = random.nextInt(0x1000000)
    val processIdentifier = random.nextInt(0x10000)
}
