package notification.usecase

import app.notifications.NotificationRepository
import app.school.usecase.GetSchoolsUseCase
import data.outcome.ApiFailure
import data.outcome.Outcome
import data.outcome.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import notification.group.GroupDto

/** The notification groups of the user's schools (each school is an organization of the service). */
class GetNotificationGroupsUseCase(
    private val repository: NotificationRepository,
    private val getSchoolsUseCase: GetSchoolsUseCase,
) {

    /** The groups of every school, in the schools' order; a failure when the schools or a school's groups fail to load. */
    suspend operator fun invoke(): Outcome<List<GroupDto>> {
        val schools = getSchoolsUseCase.fetchSchools() as? Success ?: return ApiFailure()
        val groups = mutableListOf<GroupDto>()
        for (school in schools.data) {
            val result = repository.fetchNotificationGroups(school.id) as? data.result.Success ?: return ApiFailure()
            groups += result.data
        }
        return Success(groups)
    }

    /** The groups, once loaded. */
    fun observe(): Flow<Outcome<List<GroupDto>>> = flow { emit(invoke()) }
}
