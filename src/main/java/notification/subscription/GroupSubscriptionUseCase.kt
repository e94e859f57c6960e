/*
 * Subscribes or unsubscribes the current device for one group within a fixed organization, then
 * maps the repository result onto a FailureResult. The device comes from loadOrClear, and its id
 * is sent as subGroupId. Subscribing first looks up the full group by id, because the repository
 * call takes the group object. Unsubscribing needs only ids. The outcome is Subscribed on success,
 * NOT_FOUND when the repository failure carries a NotFoundError, and UNKNOWN otherwise.
 */
package notification.subscription

import data.outcome.Success
import data.result.NotFoundError
import notification.group.Organization
import notification.repository.NotificationRepository
import notification.usecase.GetNotificationGroupsUseCase
import config.AppConfig

class GroupSubscriptionUseCase(
    private val organizationId: Long,
    private val repository: NotificationRepository,
    private val getNotificationGroupsUseCase: GetNotificationGroupsUseCase,
    private val getNotificationDeviceUseCase: GetNotificationDeviceUseCase,
) {

    suspend fun subscribe(groupId: Long, subscribe: Boolean): FailureResult {
        return when (val result = getNotificationDeviceUseCase.loadOrClear()) {
            is Success -> {
                // The device data is cast to Organization, and any other type throws
                // ClassCastException.
                val device = result.data as Organization
                val response = if (!subscribe) {
                    repository.unsubscribe(
                        organizationId = organizationId,
                        groupId = groupId,
                        subGroupId = device.id
                    )
                } else {
                    when (val response = getNotificationGroupsUseCase.invoke()) {
                        is Success -> {
                            // A groupId missing from the fetched list ends with UNKNOWN before the
                            // repository is called.
                            val group = response.data.find { it.id == groupId }
                                ?: return Failure(ErrorCode.UNKNOWN)
                            repository.subscribeToGroup(
                                organizationId = organizationId,
                                subGroupId = device.id,
                                group = group
                            )
                        }
                        else -> {
                            return Failure(ErrorCode.UNKNOWN)
                        }
                    }
                }
                if (AppConfig.isSuccess(response)) {
                    return Subscribed
                } else if ((response as data.result.Failure<*>).error is NotFoundError) {
                    return Failure(ErrorCode.NOT_FOUND)
                }
                return Failure(ErrorCode.UNKNOWN)
            }

            else -> {
                return Failure(ErrorCode.UNKNOWN)
            }
        }
    }

}
