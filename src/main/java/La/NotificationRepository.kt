/*
 * Wraps NotificationApi calls for announcements and message threads, turning each response into a
 * Success holding a flat DTO or into a Failure(UnknownError). Both fetch methods take the same
 * path: call the api, reject an unsuccessful status or a missing body, then copy each field into
 * the DTO with a default such as an empty string or empty list in place of null. The DtoMapper
 * handles author and ward conversion. Paging fields come from pageInfo, which may itself be
 * absent. Results are typed Any, so callers must check for Success or Failure themselves.
 */
package La

import I2.toBoolean
import Ja.Announcement
import Ja.AnnouncementsDto
import Ja.Message
import Ja.MessagesDto
import Ja.Participant
import data.result.Failure
import data.result.Success
import data.result.UnknownError
import Ma.NotificationApi
import Q4.DtoMapper
import p2.isNotBlank
import p2.orZero
import p2.toIntOrZero
import kotlin.coroutines.cancellation.CancellationException

class NotificationRepository(@JvmField val api: NotificationApi,
                             @JvmField val mapper: DtoMapper) {

    /**
     * Returns Success(AnnouncementsDto) or Failure(UnknownError). A classId that isNotBlank
     * rejects is sent as a null classIds rather than as a filter, while page and the dates pass
     * through unchanged.
     */
    suspend fun fetchAnnouncements(page: Int?, classId: String?, startDate: String?, endDate: String?): Any {
        return try {
            val apiResponse = api.fetchAnnouncements(
                page = page,
                classIds = if (isNotBlank(classId)) classId else null,
                startDate = startDate,
                endDate = endDate
            )
            // A non-successful status ends here with a Failure and the body is never read. This
            // return exits the whole function, not only the try block.
            if (apiResponse.isSuccessful.not())
                return Failure(UnknownError)
            // A successful status with no body is treated the same as a failed call.
            val responseBody = apiResponse.body()
                ?: return Failure(UnknownError)
            // The mapper is brought into scope so that author() resolves against it.
            with(mapper) {
                Success(
                    AnnouncementsDto(
                        totalPages = orZero(responseBody.pageInfo?.totalPages),
                        totalItems = orZero(responseBody.pageInfo?.totalItems),
                        nextPageToken = responseBody.nextPageToken.orEmpty(),
                        unreadCount = orZero(responseBody.pageInfo?.unreadCount),
                        announcements = responseBody.announcements?.map {
                            // A null announcements list becomes an empty list, and so does a null
                            // wards list inside each item. Ward conversion is called on mapper
                            // directly, while author goes through the with scope.
                            Announcement(
                                id = it.id.orEmpty(),
                                classId = it.classId.orEmpty(),
                                className = it.className.orEmpty(),
                                content = it.content.orEmpty(),
                                author = author(it.author),
                                wards = it.wards?.map { ward ->
                                    mapper.ward(ward)
                                }.orEmpty(),
                                seen = it.seen.toBoolean(),
                                attachmentCount = it.attachmentCount.toIntOrZero(),
                                publishedAt = it.publishedAt.orEmpty()
                            )
                        }.orEmpty()
                    )
                )
            }
        } catch (e: CancellationException) {
            // CancellationException is a subclass of Exception, so without this clause the catch
            // below would swallow it and the coroutine would keep running after cancellation.
            throw e
        } catch (e: Exception) {
            // Cancellation of the calling coroutine is rethrown above; every other Exception is
            // turned into a Failure here.
            Failure(UnknownError)
        }
    }

    /**
     * Mirrors fetchAnnouncements, but threadId is forwarded without any blank check, and the DTO
     * also carries previousPageToken and the thread participants.
     */
    suspend fun fetchMessages(
        page: Int?,
        threadId: String?,
        startDate: String?,
        endDate: String?
    ): Any {
        return try {
            val apiResponse =
                api.fetchMessages(
                    page = page,
                    threadId = threadId,
                    startDate = startDate,
                    endDate = endDate
                )
            if (apiResponse.isSuccessful.not())
                return Failure(UnknownError)
            val responseBody = apiResponse.body() ?: return Failure(UnknownError)
            with(mapper) {
                Success(
                    MessagesDto(
                        messages = responseBody.messages?.map {
                            // Participants are built positionally as userId, firstName and
                            // lastName, with empty-string defaults. The per-message unreadCount
                            // goes through orEmpty, unlike the page-level counts, which go through
                            // orZero.
                            Message(
                                chatThreadId = it.chatThreadId.orEmpty(),
                                className = it.className.orEmpty(),
                                classId = it.classId.orEmpty(),
                                content = it.content.orEmpty(),
                                author = author(it.author),
                                wards = it.wards?.map { ward ->
                                    mapper.ward(ward)
                                }.orEmpty(),
                                threadParticipants = it.threadParticipants?.map { participant ->
                                    Participant(
                                        participant.userId.orEmpty(),
                                        participant.firstName.orEmpty(),
                                        participant.lastName.orEmpty()
                                    )

                                }.orEmpty(),
                                seen = it.seen.toBoolean(),
                                attachmentCount = it.attachmentCount.toIntOrZero(),
                                publishedAt = it.publishedAt.orEmpty(),
                                unreadCount = it.unreadCount.orEmpty()
                            )
                        }.orEmpty(),
                        nextPageToken = responseBody.nextPageToken.orEmpty(),
                        previousPageToken = responseBody.previousPageToken.orEmpty(),
                        totalPages = orZero(responseBody.pageInfo?.totalPages),
                        totalItems = orZero(responseBody.pageInfo?.totalItems),
                        unreadCount = orZero(responseBody.pageInfo?.unreadCount)
                    )
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // As in fetchAnnouncements, cancellation is rethrown above; every other Exception is
            // reported as UnknownError.
            Failure(UnknownError)
        }
    }

}
