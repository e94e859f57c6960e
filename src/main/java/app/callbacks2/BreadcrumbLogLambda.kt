/*
 * Logs each received folder id as a debug message; the tag set just before applies only to that
 * next call.
 */
package app.callbacks2

import timber.log.Timber

public class BreadcrumbLogLambda : suspend (Long) -> Unit {
    public override suspend operator fun invoke(it: Long) {
        val message = "$it"
        val args = arrayOf<Any>()
        Timber.tag("BREADCRUMB")
        Timber.d(null as Throwable?, message, args)
    }
}
