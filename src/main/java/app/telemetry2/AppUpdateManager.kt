/*
 * Requests app-update information from an update service held in the shared UpdateState and hands
 * the result back as a Task. If no service is present, the task is already failed with an
 * InstallException when it is returned. Otherwise the request is posted to the service's handler,
 * and callers read the outcome later through the task. The companion's launchUpdateFlow takes a
 * fetched update-info object and starts its pending intent through the activity's launcher.
 */
package app.telemetry2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.branelor.app.main.activity.MainActivity
import com.google.android.play.core.install.InstallException
import app.main.handlers.ResultToastCallback
import androidx.activity.result.IntentSenderRequest
import app.logging.PlayCoreLogger
import app.tasks.Task
import app.tasks.TaskCompletionSource

class AppUpdateManager(
    val state: UpdateState,
    val listener: ViewDataBindingBase,
    val context: Context
) {
    init {
        Handler(Looper.getMainLooper())
    }

    /**
     * The task is returned right away in both branches, so callers must attach listeners or wait
     * on it rather than expect a result at return time.
     */
    fun requestUpdateInfo2(): Task<ThreadUnavailable> {
        val packageName = context.packageName
        val updateService = state.service
        val task: Task<ThreadUnavailable>
        if (updateService == null) {
            val logger = UpdateState.logger
            // Level 6 matches the priority Log.e uses, so the line is written only when the
            // PlayCore tag is enabled at that level.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "onError(%d)", -9))
            }
            val exception = InstallException(-9)
            task = Task()
            task.setException(exception)
        } else {
            UpdateState.logger.debug("requestUpdateInfo(%s)", packageName)
            val taskCompletionSource = TaskCompletionSource<ThreadUnavailable>()
            // The same completion source is passed twice here and twice to the posted wrapper, so
            // the posted work is given the source whose task is returned below.
            val request = ActivityResumeCoroutine(
                state,
                taskCompletionSource,
                packageName,
                taskCompletionSource
            )
            updateService.handler().post(
                ActivityResumeCoroutine(updateService, taskCompletionSource, taskCompletionSource, request, 2)
            )
            task = taskCompletionSource.task
        }

        return task
    }


    companion object {
        /**
         * Nothing happens unless both the info and the callback are non-null and the info yields a
         * pending intent for the given argument.
         */
        fun launchUpdateFlow(
            threadUnavailable: ThreadUnavailable?,
            resultToastCallback: ResultToastCallback?,
            loadCroppedPhoto: LoadCroppedPhotoCoroutine?
        ) {
            if (threadUnavailable != null && resultToastCallback != null) {
                if (threadUnavailable.getPendingIntent(loadCroppedPhoto) != null) {
                    // The update flow is launched at most once per update info.
                    if (!threadUnavailable.launched) {
                        // The flag is set before launching, so a repeat call on the same info
                        // object skips the launch even if the launch below throws.
                        threadUnavailable.launched = true
                        val intentSender = threadUnavailable.getPendingIntent(loadCroppedPhoto)!!.intentSender
                        val i1 = MainActivity.INITIAL_STATE
                        val build: IntentSenderRequest =
                            IntentSenderRequest.Builder(intentSender).build()
                        resultToastCallback.activity.intentLauncher.launch(build)
                    }
                }
            }
        }
    }
}
