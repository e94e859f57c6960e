package usecases

import app.school.usecase.GetCurrentSchoolUseCase
import models.StaffPage
import outcome.Outcome
import staff.StaffApi

/**
 * The staff members of [schoolId] (a staff page's id; null: the current school's) that match
 * [query], up to [pageSize], as [Outcome.Success] with the [StaffPage], or [Outcome.ApiFailure].
 */
class SearchStaffMembersUseCase(private val api: StaffApi, private val currentSchool: GetCurrentSchoolUseCase) {
    suspend operator fun invoke(query: String, schoolId: Long?, pageSize: Int): Outcome<StaffPage> = try {
        Outcome.Success(api.searchStaffMembers(schoolId ?: currentSchool().id, query, pageSize))
    } catch (e: Exception) {
        Outcome.ApiFailure()
    }
}
