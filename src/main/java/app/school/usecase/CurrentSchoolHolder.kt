package app.school.usecase

import app.notifications.cache.NotificationCache
import groups.GroupDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import outcome.Outcome

/**
 * The current school's notification groups, for the home screen's notification prompt: each as a
 * GroupDto that is [GroupDto.active] when the device is subscribed to it, as [cache] holds them.
 */
class CurrentSchoolHolder(
    private val getCurrentSchool: GetCurrentSchoolUseCase,
    private val cache: NotificationCache,
) {

    /** ApiFailure while the school's groups or the device's subscriptions are not known yet. */
    fun groups(): Flow<Outcome<List<GroupDto>>> =
        combine(getCurrentSchool.execute(), cache.groups, cache.subscribedGroupIds) { school, groups, subscribed ->
            val schoolGroups = groups[school.id]
            if (schoolGroups == null || subscribed == null) {
                Outcome.ApiFailure()
            } else {
                Outcome.Success(schoolGroups.map { GroupDto(it.id, it.name, it.isDefault, it.organizationId, it.id in subscribed) })
            }
        }
}
