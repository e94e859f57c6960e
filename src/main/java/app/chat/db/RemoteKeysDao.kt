/*
 * Keeps one paging key per thread, keyed by chatThreadId. MessagesPagingSource clears it on
 * refresh and reads it before each append.
 */
package app.chat.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.chat.db.entities.RemoteKeyEntity

/** Where each thread's next page of messages starts. */
@Dao
abstract class RemoteKeysDao {

    /**
     * A later key for the same thread overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(key: RemoteKeyEntity)

    @Query("SELECT * FROM remote_keys WHERE chatThreadId = :threadId")
    abstract suspend fun getKey(threadId: String): RemoteKeyEntity?
}
