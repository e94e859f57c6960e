package app.school.usecase

import app.school.preferences.SchoolPreferences
import app.suspend.batch.BatchProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate

class DefaultSchoolIdUseCase(
    private val repository: BatchProcessor
) {
    fun observeDefaultSchoolId(): Flow<Long> {
        // The cast throws if storage holds any other preferences type.
        val preferences = repository.storage.preferences as SchoolPreferences
        // Emits -1 while no default school id has been stored.
        return preferences.store.observe(key = "default_school_id", default = -1L)
            .conflate()
    }

    suspend fun setDefaultSchoolId(schoolId: Long, isDefaultDefined: Boolean) {
        repository.setDefaultSchoolId(schoolId, isDefaultDefined)
    }
}
