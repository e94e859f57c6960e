/*
 * Fetches the schools and makes sure the stored default school id names one of them, falling back
 * to the last school. Any fetch result other than Success becomes a bare ApiFailure.
 */
package app.schools.mapping

import kotlinx.coroutines.flow.first
import outcome.ApiFailure
import outcome.Outcome
import outcome.Success
import app.school.usecase.DefaultSchoolIdUseCase
import app.school.usecase.GetSchoolsUseCase
import app.school.usecase.SetDefaultSchoolIdUseCase

class SchoolsLoader(
    private val getSchoolsUseCase: GetSchoolsUseCase,
    private val getDefaultSchoolIdUseCase: DefaultSchoolIdUseCase,
    private val setDefaultSchoolId: SetDefaultSchoolIdUseCase
) {
    suspend fun loadSchools(): Outcome<Unit> = when (val schools = getSchoolsUseCase.fetchSchools()) {
        is Success -> {
            val defaultSchoolId = getDefaultSchoolIdUseCase.observeDefaultSchoolId().first()
            // first() reads the current default only once. With an empty successful list, last()
            // throws NoSuchElementException.
            if (schools.value.firstOrNull { it.id == defaultSchoolId } == null) {
                setDefaultSchoolId.setDefaultSchoolId(schools.value.last().id)
            }
            Success(Unit)
        }
        else -> ApiFailure()
    }
}
