/*
 * Writes a new default school id to the preferences only when it differs from the first value of
 * the observed default, so an unchanged id causes no write.
 */
package app.school.usecase

import app.school.prefs.SchoolPreferences
import app.suspend.batch.BatchProcessor
import kotlinx.coroutines.flow.first

class SetDefaultSchoolIdUseCase(
    private val getDefaultSchoolId: DefaultSchoolIdUseCase,
    private val repository: BatchProcessor
) {
    suspend fun setDefaultSchoolId(schoolId: Long) {
        val id = getDefaultSchoolId.observeDefaultSchoolId().first()
        if (schoolId == id) return
        val preferences = repository.local.preferences as SchoolPreferences
        preferences.defaultSchoolId = schoolId
    }
}
