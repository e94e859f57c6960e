package app.ward.selection

import kotlinx.coroutines.sync.withLock

class LastWardRestorer(
    private val repository: WardSelectionRepository,
) {
    // A ward that is already selected is passed through. Otherwise the stored ward
    // is loaded into the cache, and the caller gets null.
    suspend fun restore(selectedWardId: String?): String? {
        // An already selected ward wins; storage is not read and the cache is left as it is.
        if (selectedWardId != null) return selectedWardId

        // Holds the repository mutex so this read and cache update cannot interleave with
        // saveSelectedWard.
        repository.mutex.withLock {
            val last = repository.keyValueDataSource.getLastSelectedWard()
            repository.cache.selectedWard.set(last)
        }
        return null
    }
}
