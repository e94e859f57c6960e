/*
 * Runs as a Hilt-injected background worker that marks announcements seen by handing itself to
 * MarkAnnouncementsSeenJob.
 */
package com.branelor.rooms.streams.ui.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import announcementsseen.MarkAnnouncementsSeenUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import rooms.streams.workers.MarkAnnouncementsSeenJob

@HiltWorker
class MarkAnnouncementsAsSeenWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    val markSeenUseCase: MarkAnnouncementsSeenUseCase,
    val dispatcher: CoroutineDispatcher,
) : CoroutineWorker(appContext, workerParams) {

    /** MarkAnnouncementsSeenJob marks the input's announcements seen; a failure never asks for a retry. */
    override suspend fun doWork(): Result {
        // The injected dispatcher, not the worker's default one, runs the job.
        return withContext(dispatcher) {
            // The job is built from this worker and invoked with the withContext scope; whatever
            // it returns becomes the worker's Result.
            MarkAnnouncementsSeenJob(this@MarkAnnouncementsAsSeenWorker)(this)
        }
    }
}
