package app.school.usecase

import app.bindingadapters.GetCurrentSchoolUseCase
import app.feed.model.DiningTab
import app.suspend.batch.BatchProcessor
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class SetCurrentSectionUseCase(
    private val getCurrentSchool: GetCurrentSchoolUseCase,
    private val repository: BatchProcessor
) {
    suspend fun setCurrentSchool(schoolId: Long) {
        val section = repository.storage.schoolCache.schools.asStateFlow().first()
        // The parameter is matched against tab ids, not school ids; an equal id means nothing
        // changes.
        if (schoolId == section.id) return
        val school = getCurrentSchool()
        // A tab id missing from the current school is ignored silently.
        val newSection = school.diningStates.firstOrNull { it.id == schoolId } ?: return
        repository.storage.schoolCache.schools.value = newSection
    }

    suspend fun setCurrentSection(type: DiningTab) {
        val section = repository.storage.schoolCache.schools.asStateFlow().first()
        // Looks the type up in the current school and switches to that tab by id, doing nothing if
        // the school lacks it.
        if (type == section.tab) return
        val school = getCurrentSchool()
        val newSection = school.diningStates.firstOrNull { it.tab == type } ?: return
        setCurrentSchool(newSection.id)
    }
}
