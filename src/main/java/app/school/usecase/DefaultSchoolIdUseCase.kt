/*
 * Exposes the stored default school id as a conflated stream and forwards writes of it, together
 * with the default flag, to the batch repository.
 */
package app.school.usecase

import app.school.prefs.SchoolPreferences
import app.suspend.batch.BatchProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate

class DefaultSchoolIdUseCase(
    private val repository: BatchProcessor
) {
    fun observeDefaultSchoolId(): Flow<Long> {
        // The cast throws unless preferences is a SchoolPreferences.
        val preferences = repository.local.preferences as SchoolPreferences
        return preferences.observeDefaultSchoolId()
            .conflate()
    }

    suspend fun setDefaultSchoolId(schoolId: Long, isDefaultDefined: Boolean) {
        repository.setDefaultSchoolId(schoolId, isDefaultDefined)
    }
}
