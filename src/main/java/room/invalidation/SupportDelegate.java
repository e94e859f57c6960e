/*
 * Same shape as DelegatingSupport: an open helper that also exposes its delegate.
 */
package room.invalidation;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class SupportDelegate implements SupportSQLiteOpenHelper, DelegateProvider {
}
