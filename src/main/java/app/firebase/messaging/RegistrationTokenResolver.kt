/*
 * Adapts one held object to three callback roles: encoding session events for logging, handing
 * that object back from a dependency factory, and turning a completed registration task into a
 * token string. apply and then cast target to the type they need and throw ClassCastException for
 * any other target, while create returns it unchecked.
 */
package app.firebase.messaging

import Ld.InstanceFactory
import Vf.AthleticsDataSourceFactory
import Zd.Async
import android.os.Bundle
import android.util.Log
import com.google.android.gms.tasks.RuntimeExecutionException
import java.io.IOException
import java.util.concurrent.CancellationException
import rg.SessionEvent
import rg.SessionEventLogger
import rg.SessionEvents
import ub.DependencyContainer
import ze.ResultTask
import ze.ResultTaskImpl
import ze.TaskContinuation

/**
 * Holds a single target object and serves as session-event transformer,
 * instance factory and registration-response continuation for it.
 */
class RegistrationTokenResolver(@JvmField val target: Any?) : PayloadTransformer, TaskContinuation, InstanceFactory {

    /**
     * kind is discarded, so every instance behaves the same whatever value is passed.
     */
    constructor(kind: Int, target: Any?) : this(target)

    /**
     * Encodes the event to a string, logs it at debug level and returns the string's UTF-8 bytes.
     */
    override fun apply(value: Any?): Any? {
        target as SessionEventLogger
        val event = value as SessionEvent
        val encoded: String = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        Log.d("EventGDTLogger", "Session Event: $encoded")
        return encoded.toByteArray()
    }

    override fun create(container: DependencyContainer): Any? {
        return target
    }

    override fun then(task: ResultTask): Any? {
        target as AthleticsDataSourceFactory
        val completedTask = task as ResultTaskImpl
        // Under the task lock the outcome is checked in order. An incomplete task fails the state
        // check, and a cancelled task throws CancellationException. An IOException is rethrown as
        // is, and any other exception is wrapped in RuntimeExecutionException. Only when none of
        // these apply is the result read.
        val result = synchronized(completedTask.lock) {
            Async.checkState("Task is not yet complete", completedTask.isComplete)
            if (completedTask.isCanceled) {
                throw CancellationException("Task is already canceled.")
            }
            if (IOException::class.java.isInstance(completedTask.exception)) {
                throw IOException::class.java.cast(completedTask.exception)
            }
            val exception = completedTask.exception
            if (exception != null) {
                throw RuntimeExecutionException(exception)
            }
            completedTask.result
        }
        val bundle = result as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Lookup falls back from registration_id to unregistered to error. For example, a bundle
        // holding only error=RST gives IOException(INSTANCE_ID_RESET), error=X gives
        // IOException(X), and a bundle with none of the three keys is logged with a stack trace
        // and reported as SERVICE_NOT_AVAILABLE.
        var token = bundle.getString("registration_id")
        if (token == null) {
            token = bundle.getString("unregistered")
            if (token == null) {
                val error = bundle.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return token
    }

}
