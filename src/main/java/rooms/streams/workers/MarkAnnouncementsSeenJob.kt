/*
 * Reads announcement ids, classId and wardId from the worker's input data and runs markSeenUseCase
 * with them. Success or Failure is then mapped to the matching ListenableWorker result.
 */
package rooms.streams.workers

import androidx.work.ListenableWorker
import com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker
import kotlinx.coroutines.CoroutineScope
import outcome.Failure
import outcome.Success

/**
 * Coroutine job for marking announcements as seen.
 * Runs the work of MarkAnnouncementsAsSeenWorker.
 */
class MarkAnnouncementsSeenJob(
    private val worker: MarkAnnouncementsAsSeenWorker,
) {
    suspend operator fun invoke(scope: CoroutineScope): ListenableWorker.Result {
        // A missing array becomes null and ends in failure below; an empty array still reaches the
        // use case as an empty list.
        val announcementIds = worker.inputData
            .getStringArray("announcementIds")
            ?.toList()
        // classId falls back to empty when absent, while wardId stays nullable and is passed as
        // is.
        val classId = worker.inputData.getString("classId").orEmpty()
        val wardId = worker.inputData.getString("wardId")
        if (announcementIds == null) {
            return ListenableWorker.Result.failure()
        }

        // The returned result carries no output data in either branch.
        return when (
            (
                worker.markSeenUseCase
            )(classId, wardId, announcementIds)
        ) {
            is Success -> ListenableWorker.Result.success()
            is Failure -> ListenableWorker.Result.failure()
        }
    }
}
