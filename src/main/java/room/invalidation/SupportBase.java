/*
 * Abstract, memberless base left to subclasses implementing SupportSQLiteStatement.
 */
package room.invalidation;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class SupportBase implements SupportSQLiteStatement {
}
