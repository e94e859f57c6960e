/*
 * Fetches announcements through the notification repository and returns them as a success outcome,
 * or ApiFailure for any other result.
 */
package app.sso

import Ja.AnnouncementsDto
import La.NotificationRepository
import network.Success
import outcome.ApiFailure
import outcome.Outcome

class SsoTokenFetcher(
    private val clientId: Int,
    private val notificationCenterRepository: NotificationRepository
) : GetAnnouncementsUseCase {

    override suspend fun fetchToken(
        clientId: Int?,
        keyName: String?,
        keyValue: String?
    ): Outcome<AnnouncementsDto> {
        // The last argument is built from the constructor's clientId; the nullable clientId
        // argument is passed on as a separate parameter.
        return when (val result = notificationCenterRepository.fetchAnnouncements(
            clientId,
            keyName,
            keyValue,
            "urn:example:global:sso:client:" + this.clientId
        )) {
            is Success<*> -> outcome.Success(result.data as AnnouncementsDto)
            else -> ApiFailure()
        }
    }

}
