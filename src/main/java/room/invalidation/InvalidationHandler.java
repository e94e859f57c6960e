package room.invalidation;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class InvalidationHandler {
    /**
     * Each subclass defines the reaction; the database arrives as an argument and is not kept
     * here.
     */
    public abstract void onInvalidated(SupportSQLiteDatabase supportSQLiteDatabase);
}
