/*
 * Loads per-section range reports, for students by the school cache id and grade, for staff by
 * section and grade, and wraps the repository result in an ApiResult.
 */
package app.schedule

import com.bumptech.glide.c_2
import dining.DiningRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import response.ApiFailure
import response.ApiResult
import response.Success
import result.Result
import app.school.usecase.SchoolCacheFlow

class SectionRangeUseCase(
    private val repository: DiningRepository,
    private val getCurrentSectionUseCase: SchoolCacheFlow,
    private val scope: CoroutineScope
) {
    suspend fun loadRange(sectionId: String?,
                          gradeId: String?,
                          isStaff: Boolean
    ):
            ApiResult<List<ReportSectionRange>> {
        // stateIn suspends until the first id arrives; the value is used only on the student
        // branch.
        val endDate = getCurrentSectionUseCase.observeSchools().map { it.id }.stateIn(scope)
        // Students ignore sectionId, and staff ignore endDate.
        val reportTotalsResult = if(!isStaff)
            repository.getStudentRangeReportPerSection(
            endDate.value.toLong(),
            gradeId
        ) else
            repository.getStaffRangeReportPerSection(
                sectionId,
                gradeId
            )
        // c_2.A0 is true for a failed result
        return if (c_2.A0(reportTotalsResult)) ApiFailure()
        else Success((reportTotalsResult as Result.Success).data)
    }
}
