/*
 * Builds one list of notification groups, ordered by school distance. It fetches schools and
 * groups one after the other and buckets the groups by organizationId. It then appends each
 * school's bucket, nearest school first. Groups whose organization matches no school are dropped.
 */
package notification.subscription

import app.school.usecase.GetSchoolsUseCase
import data.outcome.ApiFailure
import data.outcome.Outcome
import data.outcome.Success
import data.outcome.isSuccess
import notification.group.GroupDto
import notification.usecase.GetNotificationGroupsUseCase

class GetNotificationGroupsByOrganizationsUseCase(
    private val getSchoolsUseCase: GetSchoolsUseCase,
    private val getNotificationGroupsUseCase: GetNotificationGroupsUseCase,
) {

    suspend fun getGroupsByOrganizations(): Outcome<List<GroupDto>> {
        val schoolsDeferred = getSchoolsUseCase.fetchSchools()
        val groupsDeferred = getNotificationGroupsUseCase.invoke()

        if (schoolsDeferred is Success && groupsDeferred is Success) {
            val groups = groupsDeferred.data.groupBy { it.organizationId }
            val schools = schoolsDeferred.data.sortedBy { it.distance }
            // Groups of every school, in the order of the sorted schools
            val groupList = schools.map { organization ->
                groups[organization.id] ?: emptyList()
            }.flatten().toMutableList()
            // An empty list, for example when no school has groups, is reported as ApiFailure
            // rather than as an empty Success.
            return if (groupList.isEmpty()) ApiFailure() else Success(groupList)
        } else {
            return ApiFailure()
        }
    }

}
