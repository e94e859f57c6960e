package app.school.usecase

import app.school.model.School
import app.suspend.batch.BatchProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The school shown: the loaded school whose id is the current school id. Nothing is emitted while
 * the schools are not loaded or no loaded school is current.
 */
class GetCurrentSchoolUseCase(private val repository: BatchProcessor) {

    fun execute(): Flow<School> {
        val cache = repository.local.schoolCache
        return combine(cache.schools, cache.currentSchoolId) { schools, id ->
            schools?.firstOrNull { it.id == id }
        }.filterNotNull()
    }

    suspend operator fun invoke(): School = execute().first()
}
