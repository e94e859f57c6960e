/*
 * A thread pool with one core thread that passes each finished task and its error to
 * AttachmentBindingAdapters.logException. Extra threads, up to maxThreads, start only when the
 * queue refuses a task. Those threads stop after keepAlive of idle time.
 */
package executor.logging

import app.bindingadapters.AttachmentBindingAdapters
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import logging.LogDestination

class LoggingThreadPoolExecutor(
    maxThreads: Int,
    keepAlive: Long,
    unit: TimeUnit,
    queue: LinkedBlockingDeque<Runnable>,
    private val logger: LogDestination
) : ThreadPoolExecutor(1, maxThreads, keepAlive, unit, queue) {

    // Reports failures of finished tasks to the logger.
    override fun afterExecute(runnable: Runnable?, throwable: Throwable?) {
        // Calls the base hook before logging, as in LoggingScheduledExecutor.
        super.afterExecute(runnable, throwable)
        AttachmentBindingAdapters.logException(runnable, throwable, logger)
    }
}
