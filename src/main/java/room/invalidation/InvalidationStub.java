/*
 * Abstract Binder base that receives InvalidationCallback calls on this side.
 */
package room.invalidation;

import android.os.Binder;

public abstract class InvalidationStub extends Binder implements InvalidationCallback {
    public static final int interfaceCode = 0;
}
