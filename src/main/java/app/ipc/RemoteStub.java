/*
 * Server-side base for the binder interface: a Binder that also implements RemoteService, for
 * subclasses to extend.
 */
package app.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteStub extends Binder implements RemoteService, IInterface {
    public static final int DESCRIPTOR_VERSION;

    static {
        DESCRIPTOR_VERSION = 0;
    }

    public RemoteStub() {
    }
}
