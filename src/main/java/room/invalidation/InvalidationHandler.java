package room.invalidation;

import app.sqlite.b_2;

public abstract class InvalidationHandler {
    /**
     * Each subclass defines the reaction; the database arrives as an argument and is not kept
     * here.
     */
    public abstract void onInvalidated(b_2 supportSQLiteDatabase);
}
