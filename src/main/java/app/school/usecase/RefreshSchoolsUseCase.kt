/*
 * Re-requests the schools for the current school's id from the remote source, mapping a remote
 * Success to Outcome.Success and any other result to ApiFailure.
 */
package app.school.usecase

import app.school.model.School
import outcome.Outcome
import app.data.result.Success
import app.suspend.batch.BatchProcessor

class RefreshSchoolsUseCase(
    private val currentSchool: GetCurrentSchoolUseCase,
    private val repository: BatchProcessor
) {
    suspend fun refreshSchools(): Outcome<List<School>> {
        val schoolId = currentSchool().id
        return when (val sections = repository.remote.fetchSchools(schoolId)) {
            is Success -> Outcome.Success(sections.data)
            else -> Outcome.ApiFailure()
        }
    }
}
