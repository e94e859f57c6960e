/*
 * Client-side Binder proxy that forwards onInvalidation to a remote object. It writes the
 * interface token and the string array into a pooled Parcel, then sends transaction code 1.
 */
package room.invalidation;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationCallbackProxy implements InvalidationCallback {

    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onInvalidation(String[] strArr) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
            obtain.writeStringArray(strArr);
            // One-way transaction, no reply parcel.
            this.remote.transact(1, obtain, (Parcel) null, 1);
        } finally {
            // The Parcel is recycled even when transact throws.
            obtain.recycle();
        }
    }
}
