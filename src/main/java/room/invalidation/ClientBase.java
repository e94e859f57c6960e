/*
 * Abstract base with no members, leaving the SupportSQLiteDatabase contract to subclasses.
 */
package room.invalidation;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class ClientBase implements SupportSQLiteDatabase {
}
