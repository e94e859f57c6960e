/*
 * Runs the subscription flow: register the device, load the groups ordered by school distance,
 * then subscribe. The first group is subscribed automatically only when the data source reports no
 * subscription, and subscriptions are then synced. Default groups are subscribed too. A failed
 * group load still returns Success; only a failed registration returns ApiFailure.
 */
package notification.subscription

import data.outcome.ApiFailure
import data.outcome.Outcome
import data.outcome.Success
import notification.group.GroupDto
import notification.repository.NotificationRepository

class SyncNotificationGroupsUseCase(
    private val repository: NotificationRepository,
    private val createNotificationDeviceUseCase: CreateNotificationDeviceUseCase,
    private val groupSubscriptionUseCase: GroupSubscriptionUseCase,
    private val getNotificationGroupsByOrganizationsUseCase: GetNotificationGroupsByOrganizationsUseCase,
) {

    suspend fun subscribeGroups(): Outcome<Unit> {
        val result = createNotificationDeviceUseCase.createDevice()
        if (result is Success<Boolean>) {
            val result = getNotificationGroupsByOrganizationsUseCase.getGroupsByOrganizations()
            if (result is Success<List<GroupDto>>) {
                result.data.forEachIndexed { index, group ->
                    // We auto subscribe to the first group
                    if (index == 0 && !repository.dataSource.isSubscribed()) {
                        // Each subscribe call's FailureResult is ignored, so the loop continues
                        // after a failure.
                        groupSubscriptionUseCase.subscribe(group.id, true)
                        repository.dataSource.syncSubscriptions()
                    } else if (group.isDefault) {
                        groupSubscriptionUseCase.subscribe(group.id, true)
                    }
                }
            }
            return Success(Unit)
        }
        return ApiFailure()
    }
}
