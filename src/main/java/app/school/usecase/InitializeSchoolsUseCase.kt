/*
 * Runs start-up in a fixed order: fetch schools, build feed sections, load schools, then make the
 * stored default id the current school. Each step returns ApiFailure if its outcome is not
 * Success. Only the success of each result is checked; the returned data itself is not used here.
 */
package app.school.usecase

import outcome.Outcome
import app.schools.mapping.FeedSectionBuilderContract
import app.schools.mapping.SchoolsLoader
import kotlinx.coroutines.flow.first

class InitializeSchoolsUseCase(
    private val getSchoolsUseCase: GetSchoolsUseCase,
    private val initSchoolsUseCase: FeedSectionBuilderContract,
    private val initDefaultSchoolUseCase: SchoolsLoader,
    private val setCurrentSchool: SetCurrentSchoolUseCase,
    private val getDefaultSchoolId: DefaultSchoolIdUseCase
) {
    suspend fun initialize(): Outcome<Unit> {
        val schools = getSchoolsUseCase.fetchSchools()
        if (schools !is Outcome.Success) return Outcome.ApiFailure()
        val sections = initSchoolsUseCase.buildFeedSections()
        if (sections !is Outcome.Success) return Outcome.ApiFailure()
        val default = initDefaultSchoolUseCase.loadSchools()
        if (default !is Outcome.Success) return Outcome.ApiFailure()
        // Suspends until the default id stream emits, then switches to that id.
        setCurrentSchool.setCurrentSchool(getDefaultSchoolId.observeDefaultSchoolId()
            .first())
        return Outcome.Success(Unit)
    }
}
