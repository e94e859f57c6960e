/*
 * Common binder interface type, implemented by both RemoteProxy and RemoteStub.
 */
package app.ipc;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
