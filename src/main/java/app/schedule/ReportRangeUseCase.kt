/*
 * Loads report totals for students or staff and wraps the repository result in an ApiResult.
 * Students get totals between two ids held as startDate and endDate, for one section if sectionId
 * is given; staff first need class settings to load, then get totals for the section or, without
 * one, the current class.
 */
package app.schedule

import app.classes.api.ClassesStateManager
import com.bumptech.glide.c_2
import dining.DiningRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import response.ApiFailure
import response.ApiResult
import response.Success
import result.Result
import app.bindingadapters.GetCurrentSchoolUseCase
import app.school.usecase.SchoolCacheFlow
import utils.orZero

class ReportRangeUseCase(
    private val repository: DiningRepository,
    private val classesRepository: ClassesStateManager,
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: SchoolCacheFlow,
    private val scope: CoroutineScope
) {
    suspend fun loadRange(sectionId: String?, isStaff: Boolean): ApiResult<ReportTotals> {
        // Reads the current class snapshot without waiting for updates.
        val classId = classesRepository.classState.value.data.id
        // stateIn with only a scope suspends until the flow emits, so both ids exist before any
        // repository call.
        val startDate = getCurrentSchoolUseCase().map { it.id }.stateIn(scope)
        val endDate = getCurrentSectionUseCase.observeSchools().map { it.id }.stateIn(scope)
        val reportTotalsResult = if (!isStaff) {
            if (sectionId == null) repository.getStudentsReportTotals(
                startDate.value.toLong(),
                endDate.value.toLong()
            ) else repository.getStudentsReportTotalsRange(
                startDate.value.toLong(),
                endDate.value.toLong(),
                sectionId.toLong().orZero()
            )
        } else {
            // If loading settings fails, staff totals are never requested.
            val classIsTakeOut = classesRepository.fetchClassSettings(classId)
            // c_2.A0 is true for a failed result
            if (c_2.A0(classIsTakeOut)) return ApiFailure()
            repository.getStaffReportTotalsRange(sectionId ?: classId)
        }
        return if (c_2.A0(reportTotalsResult)) ApiFailure()
        else Success((reportTotalsResult as Result.Success).data)
    }
}
