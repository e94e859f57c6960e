/*
 * Binder interface whose single call carries an array of strings.
 */
package room.invalidation;

import android.os.IInterface;
import android.os.RemoteException;

public interface InvalidationCallback extends IInterface {
    void onInvalidation(String[] strArr) throws RemoteException;
}
