/*
 * Suspension state for ContinuationHost.execute. On resume, invokeSuspend stores the outcome and
 * calls execute again with null and this object.
 */
package app.suspend.common;

import Mi.e_2;
import Oi.c_2;

public final class HostContinuation extends c_2 {

    /**
     * A settable host slot. invokeSuspend always re-enters through the final host.
     */
    public ContinuationHost savedHost;
    public final ContinuationHost host;
    public Object result;
    public int callback;

    public HostContinuation(ContinuationHost Host, e_2 completion) {
        super(completion);
        this.host = Host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        callback |= 1 << 31;
        return this.host.execute(null, this);
    }
}
