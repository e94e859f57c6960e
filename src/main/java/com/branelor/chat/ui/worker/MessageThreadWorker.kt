/*
 * Runs a chat thread sync as background work. Hilt supplies the repository and WorkManager
 * supplies the context and parameters. doWork returns whatever syncMessageThread returns as the
 * work's Result.
 */
package com.branelor.chat.ui.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.chat.ChatRepository
import kotlinx.coroutines.coroutineScope

@HiltWorker
class MessageThreadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    val messageThreadRepository: ChatRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        messageThreadRepository.syncMessageThread()
    }
}
