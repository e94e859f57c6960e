package app.school.cache

import app.school.model.School
import app.school.model.SchoolSection
import kotlinx.coroutines.flow.MutableStateFlow

/** The schools of this session and which school and section are shown, in memory. */
class SchoolCache {
    /** The loaded schools; null until they are loaded. */
    val schools = MutableStateFlow<List<School>?>(null)

    /** Id of the school shown; -1 while none is chosen. */
    val currentSchoolId = MutableStateFlow(-1L)

    /** The section of the current school that is shown; null while none is chosen. */
    val current = MutableStateFlow<SchoolSection?>(null)

    /** When [schools] were last stored (milliseconds since the epoch); 0 when never. */
    val lastUpdated = MutableStateFlow(0L)
}
