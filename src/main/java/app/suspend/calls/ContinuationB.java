/*
 * Suspension state for ContinuationDispatcher.dispatchB. On resume, invokeSuspend stores the
 * outcome and calls dispatchB again with null and this object.
 */
package app.suspend.calls;

import Mi.e_2;
import Oi.c_2;

public final class ContinuationB extends c_2 {

    /**
     * A settable dispatcher slot. Re-entry in invokeSuspend uses the final host instead.
     */
    public ContinuationDispatcher savedHost;
    public final ContinuationDispatcher host;
    public Object result;
    public int callback;

    public ContinuationB(ContinuationDispatcher Host, e_2 completion) {
        super(completion);
        this.host = Host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        callback |= 1 << 31;
        return this.host.dispatchB(null, this);
    }

}
