package app.suspend.batch

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import local.LocalDataSource
import remote.RemoteDataSource
import remote.RemoteDataSourceImpl

class BatchProcessor(remote: RemoteDataSourceImpl, local: LocalDataSource) {
    val remote: RemoteDataSource = remote
    val local: LocalDataSource = local
    /**
     * save, update and FetchCacheContinuation share this lock. Mutex is not reentrant, so nesting
     * withLock on it suspends forever.
     */
    val mutex: Mutex = Mutex()

    suspend fun save(items: List<Any>) {
        mutex.withLock {
            local.save(items)
        }
    }

    suspend fun update(id: Long, value: Boolean) {
        mutex.withLock {
            local.update(id, value)
        }
    }
}
