package announcementsseen

import com.branelor.rooms.streams.provider.repository.remote.api.StreamsApi
import outcome.Failure
import outcome.Outcome
import outcome.Success
import result.SuccessState
import result.safeApiCall

/** Marks announcements of a class seen, for the user or (with [wardId]) for a guardian's ward. */
class MarkAnnouncementsSeenUseCase(private val api: StreamsApi) {
    suspend operator fun invoke(classId: String, wardId: String?, announcementIds: List<String>): Outcome<Unit> {
        val result = safeApiCall {
            api.markAnnouncementsSeen(wardId, classId, mapOf("announcement_ids" to announcementIds))
        }
        return if (result is SuccessState) Success(Unit) else Failure()
    }
}
