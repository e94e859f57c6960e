package com.branelor.submit.assignment.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.ChatRepository
import kotlinx.coroutines.coroutineScope

class AssignmentMessageThreadWorker(
    context: Context,
    params: WorkerParameters,
    val messageThreadRepository: ChatRepository
) : CoroutineWorker(context, params) {

    /**
     * Always reports success without doing any work, so the injected repository is never used.
     */
    override suspend fun doWork(): Result = coroutineScope {
        Result.success()
    }
}
