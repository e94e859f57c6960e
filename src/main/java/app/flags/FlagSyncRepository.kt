/*
 * Fetches the flags for an id from the remote source and writes each entry into the local store.
 * It returns the remote failure's error, or Success(Unit) once every entry is written.
 */
package app.flags

import app.flags2.FlagSource
import app.flags2.RemoteFlagSource
import app.store.EntryMap
import data.result.ApiResponse
import data.result.Failure
import data.result.Success

class FlagSyncRepository(
    val localDataSource: EntryMap,
    remoteDataSource: RemoteFlagSource
) {
    val remoteSource: FlagSource = remoteDataSource

    suspend fun fetchAndStore(id: Int): ApiResponse<Unit> {
        val remoteResponse = remoteSource.fetchFlags(id)
        
        when (remoteResponse) {
            is Success -> {
                // Keys are cast to String, and values are stored as they are.
                val flags = remoteResponse.data

                // Save remote flags locally
                flags.forEach { (key, value) ->
                    localDataSource.setFlag(key as String, value)
                }
            }
            is Failure<*> -> {
                // Nothing reaches the local store on this path.
                return Failure(remoteResponse.error)
            }
        }

        return Success(Unit)
    }
}
