/*
 * Single-method interface that returns a SupportSQLiteOpenHelper through getDelegate.
 */
package room.invalidation;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface DelegateProvider {
    SupportSQLiteOpenHelper getDelegate();
}
