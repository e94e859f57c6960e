/*
 * Groups unrelated small jobs in one Runnable. Each kind casts receiver and argument to its own
 * types and runs a single step, such as updating a view, settling a future or task source,
 * starting a network time sync, or releasing a semaphore or latch. Nothing is shared across kinds:
 * state lives only in the receiver and argument, and some branches lock on those objects before
 * touching them. A kind not listed, including 10, 20 and 21, falls into the final branch.
 */
package athletics.ui

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.os.Build
import android.os.StrictMode
import android.util.Log
import android.widget.TextView
import androidx.activity.l_2
import callbacks.ResultCallback
import clock.AndroidSystemClock
import com.branelor.media.athletics.R
import com.branelor.media.forms.ui.FormsFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.datepicker.w_2
import com.google.android.material.datepicker.z_2
import com.google.firebase.messaging.FirebaseMessaging
import com.launchdarkly.sdk.android.N_2
import com.launchdarkly.sdk.android.O_2
import com.launchdarkly.sdk.android.u_2
import completers.FutureCompleter
import config.SdkConfiguration
import consent.ConsentManager
import executors.PriorityThreadFactory
import executors.TaskFuture
import futures.SettableFutureBase
import handlers.TagHandler
import helpers.Async
import inject.ValueProvider
import intents.IntentHandler
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kronos.KronosClock
import kronos.SharedPreferencesSyncCache
import logging.LogLevel
import logging.LogTag
import messaging.ResultFetcher
import messaging.SerialTaskRunner
import monitoring.ScreenController
import priority.EventPriority
import providers.DeferredProvider
import providers.LoadCroppedPhotoCoroutine
import queues.ElementForwarder
import results.ApiResult
import results.SuccessState
import scores.AthleticScore
import sdk.KronosErrorMessage
import sdk.RumFeature
import sdk.SdkCore
import sender.ForcedSender
import settings.KronosDefaults
import sntp.SntpClient
import sntp.SntpHelper
import sntp.SntpResponseCache
import sntp.SntpService
import tasks.ResultSource
import time.KronosTimeProvider
import time.NtpServer
import time.NtpSyncListener
import transport.MessageUpdated
import transport.TransportRuntimeHolder
import utils.CollectionUtils

// Runs one of several small tasks, selected by [kind], on the given receiver and argument.
class DispatchRunnable(val kind: Int, val receiver: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val textView = receiver as TextView
                val athleticScore = argument as AthleticScore
                // Only text that already wraps past one line is rewritten as team, "vs" and
                // opponent on three lines, so short matchups stay on one line.
                if (textView.lineCount > 1) {
                    textView.setText(String.format("%s\nvs\n%s", athleticScore.teamName, athleticScore.opponentName))
                }
            }
            1 -> {
                val status = receiver as ApiResult
                val fragment = argument as FormsFragment
                // A SuccessState leaves the form screen through back navigation; any other result
                // hides the overlay and makes the submit button visible again (0 is View.VISIBLE).
                if (status is SuccessState) {
                    fragment.requireActivity().onBackPressed()
                } else {
                    fragment.animateOverlay(false)
                    fragment.bSubmit.visibility = 0
                }
            }
            2 -> {
                val screenController = receiver as ScreenController
                val configuration = argument as SdkConfiguration
                val feature = screenController.getFeature("rum")
                // The configuration event is sent only when a feature registered as "rum" exists;
                // use_local_encryption is always false here and use_proxy is true only when a
                // proxy is set.
                if (feature != null) {
                    val coreConfig = configuration.coreConfig
                    val map = mapOf(
                        Pair("type", "telemetry_configuration"),
                        Pair("track_errors", configuration.trackErrors),
                        Pair("batch_size", coreConfig.batchSize.value),
                        Pair("batch_upload_frequency", coreConfig.uploadFrequency.value),
                        Pair("use_proxy", coreConfig.proxy != null),
                        Pair("use_local_encryption", false)
                    )
                    (feature as RumFeature).sendEvent(map)
                }
            }
            3 -> {
                val sdkCore = receiver as SdkCore
                var context = argument as Context
                // On API 24 and later, device-protected storage is used when available, so the
                // sync cache preferences can be read before the user unlocks the device.
                if (Build.VERSION.SDK_INT >= 24) {
                    val deviceProtectedStorageContext = context.createDeviceProtectedStorageContext()
                    if (deviceProtectedStorageContext != null) {
                        context = deviceProtectedStorageContext
                    }
                }
                val servers = CollectionUtils.asList(arrayOf(NtpServer.NTP_0, NtpServer.NTP_1, NtpServer.NTP_2, NtpServer.NTP_3))
                val ntpHosts = servers.map { it.host }
                // 30 minutes is 1,800,000 ms and 5 minutes is 300,000 ms; SntpService receives
                // them as the cache expiration and the minimum sync interval.
                val cacheExpirationMillis = TimeUnit.MINUTES.toMillis(30L)
                val minSyncIntervalMillis = TimeUnit.MINUTES.toMillis(5L)
                val syncListener = NtpSyncListener(sdkCore.internalLogger)
                val syncTimeoutMillis = KronosDefaults.syncTimeoutMillis
                val maxResponseTimeMillis = KronosDefaults.maxResponseTimeMillis
                val localClock = AndroidSystemClock()
                val sharedPreferences = context.getSharedPreferences("com.lyft.kronos.shared_preferences", 0)
                val syncResponseCache = SharedPreferencesSyncCache(sharedPreferences)
                if ((localClock as Any) is KronosClock) {
                    throw IllegalArgumentException("Local clock should implement Clock instead of KronosClock")
                }
                val sntpClient = SntpClient(localClock, SntpHelper(), SntpHelper())
                val responseCache = SntpResponseCache(syncResponseCache, localClock)
                val sntpService = SntpService(
                    sntpClient, localClock, responseCache, syncListener, ntpHosts,
                    syncTimeoutMillis, minSyncIntervalMillis, cacheExpirationMillis, maxResponseTimeMillis
                )
                val kronosClock = KronosClock(sntpService, localClock)
                // A sync failing with IllegalStateException is logged rather than thrown, so the
                // Kronos clock is still installed on the core below.
                try {
                    sntpService.sync()
                } catch (e: IllegalStateException) {
                    Async.log(sdkCore.internalLogger, LogLevel.ERROR, LogTag.MAINTAINER, KronosErrorMessage.INSTANCE, e, false, 16)
                }
                sdkCore.timeProvider = KronosTimeProvider(kronosClock)
                sdkCore.kronosClock = kronosClock
            }
            4 -> {
                val forwarder = receiver as ElementForwarder
                // Passes the argument to the forwarder's consumer unchanged.
                forwarder.consumer.accept(argument)
            }
            5 -> {
                val consentManager = receiver as ConsentManager
                val event = argument as N_2
                // The add is serialized on eventStore, and each call posts a flush after
                // flushDelayMillis.
                synchronized(consentManager.eventStore) {
                    consentManager.eventStore.add(event, consentManager.contextData)
                }
                consentManager.handler.postDelayed(consentManager.flushTask, ConsentManager.flushDelayMillis)
            }
            6 -> {
                val service = receiver as JobInfoSchedulerService
                val jobParameters = argument as JobParameters
                // Passing false tells JobScheduler that the job needs no reschedule.
                service.jobFinished(jobParameters, false)
            }
            7 -> {
                val watcher = receiver as w_2
                val dateEntrySource = argument as String
                val textInputLayout = watcher.H
                val context = textInputLayout.context
                val title = context.getString(R.string.dynamic_date_picker_error_title)
                // The entry source and the formatted date get non-breaking spaces so each stays
                // unbroken when the error text wraps.
                val source = String.format(
                    context.getString(R.string.dynamic_date_picker_error_source),
                    dateEntrySource.replace(' ', '\u00a0')
                )
                val dateFormat = context.getString(R.string.dynamic_date_picker_error_date_format)
                val timeInMillis = z_2.f().timeInMillis
                val date = Date(timeInMillis)
                textInputLayout.error = title + "\n" + source + "\n" +
                    String.format(dateFormat, watcher.J.format(date).replace(' ', '\u00a0'))
                watcher.Q.getError()
                watcher.P.a()
            }
            8 -> {
                val provider = receiver as DeferredProvider
                val valueProvider = argument as ValueProvider
                // A provider may be supplied only once: any delegate other than EMPTY_PROVIDER
                // means one was already set.
                if (provider.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is read and cleared and the delegate is set under the
                // provider's lock; the handler then runs outside the lock.
                val handler = synchronized(provider) {
                    val pending = provider.pendingHandler
                    provider.pendingHandler = null
                    provider.delegate = valueProvider
                    pending
                }
                handler!!.handle(valueProvider)
            }
            9 -> {
                val providerSet = receiver as LoadCroppedPhotoCoroutine
                val handler = argument as ValueProvider
                synchronized(providerSet) {
                    // While values is null, providers are queued in pendingProviders; after that,
                    // each one is resolved at once and its value added.
                    if (providerSet.values == null) {
                        providerSet.pendingProviders.add(handler)
                    } else {
                        providerSet.values!!.add(handler.get())
                    }
                }
            }
            11 -> {
                val threadFactory = receiver as PriorityThreadFactory
                val runnable = argument as Runnable
                // Priority and the optional StrictMode policy apply to the current thread, so they
                // are set before the wrapped runnable runs on it.
                android.os.Process.setThreadPriority(threadFactory.threadPriority)
                val threadPolicy = threadFactory.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }
            12 -> {
                val callable = receiver as Callable<*>
                val completer = argument as FutureCompleter
                try {
                    val result = callable.call()
                    val future = completer.future as TaskFuture
                    // A null result is stored as NULL_VALUE because the compare-and-set treats
                    // null as not yet completed; if another completion already stored a value, the
                    // CAS fails and this result is dropped.
                    val value = result ?: SettableFutureBase.NULL_VALUE
                    if (SettableFutureBase.ATOMIC_HELPER.casValue(future, null, value)) {
                        SettableFutureBase.complete(future)
                    }
                } catch (e: Exception) {
                    // Any exception thrown inside the try goes to the completer instead of
                    // escaping run.
                    completer.setException(e)
                }
            }
            13 -> {
                val forcedSender = receiver as ForcedSender
                val latch = argument as CountDownLatch
                try {
                    val transport = forcedSender.transport
                    val priority = EventPriority.HIGHEST
                    // A MessageUpdated transport gets an upload of its context at HIGHEST
                    // priority; any other transport only logs a warning, and only when WARN (5) is
                    // loggable for the tag.
                    if (transport is MessageUpdated) {
                        val context = transport.transportContext.withPriority(priority)
                        TransportRuntimeHolder.getInstance().uploader.upload(context, 1)
                    } else {
                        val tag = Async.tagFor("ForcedSender")
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, "Expected instance of `TransportImpl`, got `$transport`.")
                        }
                    }
                } catch (e: SQLException) {
                }
                // The latch is counted down after the try, so a waiter is released whether the
                // upload ran, was skipped or hit an SQLException.
                latch.countDown()
            }
            14 -> {
                receiver as IntentHandler
                val intent = argument as Intent
                // The receiver is only type-checked; handling goes through the static
                // IntentHandler.handle.
                IntentHandler.handle(intent)
            }
            15 -> {
                val messaging = receiver as FirebaseMessaging
                val taskCompletionSource = argument as ResultSource
                try {
                    // The value, or any exception raised while getting it, is put into the task
                    // source; kind 16 does the same with the fetcher.
                    taskCompletionSource.setResult(messaging.a())
                } catch (e: Exception) {
                    taskCompletionSource.task.setException(e)
                }
            }
            16 -> {
                val fetcher = receiver as ResultFetcher
                val taskCompletionSource = argument as ResultSource
                try {
                    taskCompletionSource.setResult(fetcher.fetch())
                } catch (e: Exception) {
                    taskCompletionSource.task.setException(e)
                }
            }
            17 -> {
                val runner = receiver as SerialTaskRunner
                val command = argument as Runnable
                try {
                    command.run()
                } finally {
                    // The permit is released in finally, so a command that throws still frees the
                    // runner for the next one; a null permits value releases nothing.
                    val semaphore = runner.permits as Semaphore?
                    if (semaphore != null) {
                        semaphore.release()
                    }
                }
            }
            18 -> (receiver as SerialTaskRunner).onError(argument as Throwable)
            19 -> {
                val runner = receiver as SerialTaskRunner
                val tag = argument as String
                // Failures from the tag handler go to reportFailure instead of propagating from
                // run.
                try {
                    (runner.tagHandler as TagHandler).handleTag(tag)
                } catch (e: Exception) {
                    runner.reportFailure(e)
                }
            }
            22 -> {
                val iterator = (receiver as u_2).e.iterator()
                if (iterator.hasNext()) {
                    l_2.B(iterator.next())
                    throw NullPointerException()
                }
            }
            else -> {
                val client = receiver as O_2
                val callback = argument as ResultCallback?
                android.os.Process.setThreadPriority(10)
                // The thread first drops to priority 10, the background level; then, under the
                // client's lock, the held value is closed and cleared, and afterwards the
                // callback, if any, gets null outside the lock.
                synchronized(client) {
                    val stream = client.a
                    if (stream != null) {
                        stream.close()
                    }
                    client.k = false
                    client.a = null
                    client.o.f("Stopped.")
                }
                if (callback != null) {
                    callback.onComplete(null)
                }
            }
        }
    }
}
