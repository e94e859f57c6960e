/*
 * A scheduled executor with a core pool size of one. After each task finishes, it passes the task
 * and any thrown error, together with the injected logger, to
 * AttachmentBindingAdapters.logException.
 */
package executor.logging

import app.bindingadapters.AttachmentBindingAdapters
import java.util.concurrent.ScheduledThreadPoolExecutor
import logging.LogDestination

class LoggingScheduledExecutor(private val logger: LogDestination) : ScheduledThreadPoolExecutor(1) {
    // Reports failures of finished tasks to the logger.
    override fun afterExecute(runnable: Runnable?, throwable: Throwable?) {
        // Runs the base hook before logging.
        super.afterExecute(runnable, throwable)
        AttachmentBindingAdapters.logException(runnable, throwable, logger)
    }
}
