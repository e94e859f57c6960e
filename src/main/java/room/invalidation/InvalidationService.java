/*
 * Binder interface that broadcasts a string array tagged with an int id.
 */
package room.invalidation;

import android.os.IInterface;
import android.os.RemoteException;

public interface InvalidationService extends IInterface {
    void broadcastInvalidation(int id, String[] strArr) throws RemoteException;
}
