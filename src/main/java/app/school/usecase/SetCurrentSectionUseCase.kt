/*
 * Changes the section held as current in the school cache, picking it from the current school's
 * sections by id or by type. The type variant resolves an id and hands it to the id variant.
 */
package app.school.usecase

import app.suspend.batch.BatchProcessor
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class SetCurrentSectionUseCase(
    private val getCurrentSchool: GetCurrentSchoolUseCase,
    private val repository: BatchProcessor
) {
    suspend fun setCurrentSchool(schoolId: Long) {
        val section = repository.local.schoolCache.current.asStateFlow().first()
        // An id equal to the current section's id returns without writing, and an id not found in
        // the school also leaves the current section unchanged.
        if (schoolId == section?.id) return
        val school = getCurrentSchool()
        val newSection = school.sections.firstOrNull { it.id == schoolId } ?: return
        repository.local.schoolCache.current.value = newSection
    }

    suspend fun setCurrentSection(type: String) {
        val section = repository.local.schoolCache.current.asStateFlow().first()
        if (type == section?.type) return
        val school = getCurrentSchool()
        val newSection = school.sections.firstOrNull { it.type == type } ?: return
        setCurrentSchool(newSection.id)
    }
}
