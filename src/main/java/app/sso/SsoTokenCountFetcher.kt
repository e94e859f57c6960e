/*
 * Fetches messages through the notification repository, publishes their unread count on countFlow,
 * then returns them as a success; any other repository result becomes ApiFailure.
 */
package app.sso

import Ja.MessagesDto
import La.NotificationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import network.Success
import outcome.ApiFailure
import outcome.Outcome

class SsoTokenCountFetcher(
    private val clientId: Int,
    private val notificationCenterRepository: NotificationRepository
) : GetMessagesUseCase {

    /**
     * Holds the latest unread count, starting at 0; failed fetches leave it unchanged.
     */
    val countFlow = MutableStateFlow(0)

    override suspend fun fetchTokenAndCount(clientId: Int?, keyName: String?, keyValue: String?): Outcome<MessagesDto> {
        // The last argument is built from this.clientId, not from the clientId argument.
        return when (val result = notificationCenterRepository.fetchMessages(clientId, keyName, keyValue, "urn:example:global:sso:client:" + this.clientId)) {
            is Success<*> -> {
                // Publish the unread count before handing back the result
                countFlow.emit((result.data as MessagesDto).unreadCount)
                return outcome.Success(result.data as MessagesDto)
            }
            else -> ApiFailure()
        }
    }
}
