package app.school.local

import app.audio.AttachmentMapper
import app.school.cache.SchoolCache
import app.school.model.School
import app.school.prefs.SchoolPreferences
import app.sync.SchoolSync
import entity.SchoolEntity
import kotlinx.coroutines.flow.StateFlow

/**
 * The schools as the device has them: the loaded list in [schoolCache], the ids of the schools
 * of the last load in the app database (so a new start knows them before the service answers),
 * and the user's school choices in [preferences].
 */
class SchoolLocalSource(
    private val schoolSync: SchoolSync,
    val mapper: AttachmentMapper,
    val schoolCache: SchoolCache,
    val preferences: SchoolPreferences,
) {
    fun observeSchools(): StateFlow<List<School>?> = schoolCache.schools

    /** Stores [schools] as the loaded list, replacing the one before. */
    suspend fun save(schools: List<School>) {
        schoolCache.schools.value = schools
        schoolCache.lastUpdated.value = System.currentTimeMillis()
        schoolSync.syncSchools(schools.map { SchoolEntity(it.id.toInt()) })
    }

    /** Ids of the schools of the last stored load. */
    suspend fun storedSchoolIds(): List<Long> = schoolSync.getAll().map { it.id.toLong() }

    /** Marks school [id] favourite ([value] true) or not. */
    suspend fun update(id: Long, value: Boolean) {
        val favourites = preferences.favouriteSchoolIds
        preferences.favouriteSchoolIds = if (value) favourites + id else favourites - id
    }
}
