package app.suspend.batch

import app.school.local.SchoolLocalSource
import app.school.model.School
import app.school.remote.SchoolRemoteSource
import data.result.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BatchProcessor(remote: SchoolRemoteSource, local: SchoolLocalSource) {
    val remote: SchoolRemoteSource = remote
    val local: SchoolLocalSource = local
    /**
     * save, update and FetchCacheContinuation share this lock. Mutex is not reentrant, so nesting
     * withLock on it suspends forever.
     */
    val mutex: Mutex = Mutex()

    suspend fun save(items: List<School>) {
        mutex.withLock {
            local.save(items)
        }
    }

    suspend fun update(id: Long, value: Boolean) {
        mutex.withLock {
            local.update(id, value)
        }
    }

    /**
     * The schools of [organizationId]: the stored list when there is one, else a load from the
     * service (stored, and so emitted next); a failed load is emitted as it is.
     */
    fun observeSchools(organizationId: Long): Flow<ApiResponse<List<School>>> =
        local.observeSchools()
            .mapLatest { FetchCacheContinuation(this, organizationId)(it) }
            .filterNotNull()

    suspend fun setDefaultSchoolId(schoolId: Long, isDefaultDefined: Boolean) {
        mutex.withLock {
            local.preferences.defaultSchoolId = schoolId
            local.preferences.isDefaultSchoolDefined = isDefaultDefined
        }
    }
}
