package app.suspend.batch

import app.school.model.School
import data.result.ApiResponse
import kotlinx.coroutines.flow.first

/**
 * The schools of organization [organizationId] as they stand when the current school becomes
 * [currentSchoolId]: the stored list, or a load from the service when none is stored.
 */
class SchoolsByIdFlow(private val processor: BatchProcessor, private val organizationId: Long) {

    suspend operator fun invoke(currentSchoolId: Long): ApiResponse<List<School>> =
        processor.observeSchools(organizationId).first()
}
