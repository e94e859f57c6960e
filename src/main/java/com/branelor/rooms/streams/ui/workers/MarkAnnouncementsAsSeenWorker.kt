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

@HiltWorker
class MarkAnnouncementsAsSeenWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val useCase: MarkAnnouncementsSeenUseCase,
    val dispatcher: CoroutineDispatcher,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Success is reported once useCase returns; a thrown exception fails the work instead, and it
     * never asks for a retry.
     */
    override suspend fun doWork(): Result {
        return withContext(dispatcher) {
            useCase()
            Result.success()
        }
    }
}
