/*
 * Client side of a binder interface. It wraps an IBinder, sends a prepared request parcel through
 * transactAndRead and hands the reply parcel back to the caller.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements RemoteService, IInterface {
    public final IBinder remote;

    public RemoteProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Takes ownership of the request parcel, which is recycled on every path. The caller owns a
     * returned reply and must recycle it; on failure the reply is recycled before the exception is
     * rethrown.
     */
    public final Parcel transactAndRead(Parcel parcel, int code) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call that waits for the reply.
            this.remote.transact(code, parcel, parcelObtain, 0);
            // Rethrows any exception that the remote side wrote at the head of the reply.
            parcelObtain.readException();
            return parcelObtain;
        } catch (RuntimeException | RemoteException e) {
            parcelObtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
