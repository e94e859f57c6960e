package usecases

import app.school.usecase.GetCurrentSchoolUseCase
import models.StaffPage
import outcome.Outcome
import staff.StaffApi

/**
 * One page of the staff directory of [schoolId] (a staff page's id; null: the current school's),
 * as [Outcome.Success] with the [StaffPage], or [Outcome.ApiFailure] when the call fails.
 */
class GetStaffMembersUseCase(private val api: StaffApi, private val currentSchool: GetCurrentSchoolUseCase) {
    suspend operator fun invoke(schoolId: Long?, page: Int, pageSize: Int): Outcome<StaffPage> = try {
        Outcome.Success(api.getStaffMembers(schoolId ?: currentSchool().id, page, pageSize))
    } catch (e: Exception) {
        Outcome.ApiFailure()
    }
}
