package app.sso

import network.Success
import notificationcenter.AnnouncementRouter
import outcome.ApiFailure
import outcome.Outcome

class SsoTokenFetcher(
    private val clientId: Int,
    private val notificationCenterRepository: AnnouncementRouter
) : ThreadUnavailable {

    /**
     * The clientId argument is passed on as given, while the URN uses the clientId from the
     * constructor.
     */
    override suspend fun fetchToken(
        clientId: Int?,
        keyName: String?,
        keyValue: String?
    ): Outcome {
        return when (val result = notificationCenterRepository.fetchAnnouncements(
            clientId,
            keyName,
            keyValue,
            "urn:example:global:sso:client:" + this.clientId
        )) {
            is Success -> outcome.Success(result.data)
            else -> ApiFailure()
        }
    }

}
