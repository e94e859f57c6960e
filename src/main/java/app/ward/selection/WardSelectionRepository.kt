/*
 * Saves the selected ward id to key-value storage and to the cache's selectedWard inside one
 * mutex, so lock holders never see one write without the other. The mutex, data source and cache
 * are public so other code can share that lock.
 */
package app.ward.selection

import cache.WardCache
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import storage.KeyValueDataSource
import storage.PreferencesKeyValueDataSource

class WardSelectionRepository(
    val cache: WardCache,
    keyValueDataSource: PreferencesKeyValueDataSource,
) : SelectedWardStore {
    val keyValueDataSource: KeyValueDataSource = keyValueDataSource

    val mutex = Mutex()

    override suspend fun saveSelectedWard(selectedWardId: String) {
        mutex.withLock {
            keyValueDataSource.saveLastSelectedWard(selectedWardId)
            cache.selectedWard.set(selectedWardId)
        }
    }
}
