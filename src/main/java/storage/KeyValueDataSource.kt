package storage

/** Stored values that outlive the session. */
interface KeyValueDataSource {

    /** The id of the ward selected last, null when none is stored. */
    suspend fun getLastSelectedWard(): String?

    suspend fun saveLastSelectedWard(id: String)
}
