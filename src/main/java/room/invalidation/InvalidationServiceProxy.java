/*
 * Client-side Binder proxy for broadcastInvalidation. It writes the interface token, the id and
 * the string array, in that order, into a pooled Parcel and sends transaction code 3.
 */
package room.invalidation;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationServiceProxy implements InvalidationService {

    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void broadcastInvalidation(int id, String[] strArr) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
            // The receiving side must read the id before the array.
            obtain.writeInt(id);
            obtain.writeStringArray(strArr);
            // One-way transaction, no reply parcel.
            this.remote.transact(3, obtain, (Parcel) null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
