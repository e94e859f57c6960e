package com.branelor.submit.assignment.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.ChatRepository
import app.worker.continuations.retryMessage

class AssignmentMessageThreadWorker(
    context: Context,
    params: WorkerParameters,
    val messageThreadRepository: ChatRepository
) : CoroutineWorker(context, params) {

    /**
     * Sends a message to a teacher again (input "message_id", a message stored as failed): see
     * MessageRetryCoroutine.
     */
    override suspend fun doWork(): Result = retryMessage(this)
}
