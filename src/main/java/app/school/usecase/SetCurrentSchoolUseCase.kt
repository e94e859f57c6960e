/*
 * Switches the current school id and its selected section. Nothing changes when the id is already
 * current, the school list fails to load, the id is not in that list, or the school has no
 * sections.
 */
package app.school.usecase

import outcome.Outcome
import app.suspend.batch.BatchProcessor
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class SetCurrentSchoolUseCase(
    private val getSchools: GetSchoolsUseCase,
    private val setCurrentSection: SetCurrentSectionUseCase,
    private val repository: BatchProcessor
) {
    suspend fun setCurrentSchool(schoolId: Long) {
        val current = repository.local.schoolCache.currentSchoolId.asStateFlow().first()
        if (current == schoolId) return
        val schools = getSchools.fetchSchools() as? Outcome.Success ?: return
        val school = schools.data
            .firstOrNull { it.id == schoolId } ?: return
        // For example, a current tab of type lunch, in a new school with breakfast and lunch tabs,
        // picks lunch; with only breakfast it picks breakfast.
        val tab = repository.local.schoolCache.current.asStateFlow().first()
        // Keep the same tab type in the new school, else fall back to its first tab
        val newTab = school.sections
            .firstOrNull { it.type == tab?.type }
            ?: school.sections.firstOrNull()
            ?: return
        repository.local.schoolCache.currentSchoolId.value = school.id

        setCurrentSection.setCurrentSchool(newTab.id)
    }
}
