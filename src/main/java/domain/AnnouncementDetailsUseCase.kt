package domain

import app.streams.domain.StreamPost
import com.branelor.rooms.streams.provider.repository.remote.api.StreamsApi
import result.SuccessState
import result.safeApiCall
import streams.ui.AuthorUI

/** What loading an announcement's details gives. */
sealed class AnnouncementDetailsResult

/** The [announcement] (with its class id), its [author] as shown, and its class's name. */
class AnnouncementDetailsSuccess(
    val announcement: StreamPost,
    val author: AuthorUI,
    val classGroup: String?,
) : AnnouncementDetailsResult()

/** The announcement could not be loaded (gone, not the user's, or no connection). */
object AnnouncementDetailsError : AnnouncementDetailsResult()

/** Loads one announcement of the user's (or, with a ward id, a ward's) classes. */
class AnnouncementDetailsUseCase(private val api: StreamsApi) {
    suspend operator fun invoke(announcementId: String, wardId: String): AnnouncementDetailsResult {
        // No ward id: the header is left to the rooms interceptor (a guardian's current ward).
        val result = safeApiCall { api.getAnnouncementDetails(wardId.ifEmpty { null }, announcementId) }
        val details = (result as? SuccessState)?.data ?: return AnnouncementDetailsError
        val post = details.data.toStreamPost().copy(classId = details.classId.orEmpty())
        val author = with(post.author) { AuthorUI("$firstName $lastName", avatarUrl) }
        return AnnouncementDetailsSuccess(post, author, details.className)
    }
}
