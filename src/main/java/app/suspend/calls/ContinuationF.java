/*
 * Suspension state for ContinuationDispatcher.dispatchF. On resume, invokeSuspend stores the
 * outcome and calls dispatchF again with two nulls and this object.
 */
package app.suspend.calls;

import Mi.e_2;
import Oi.c_2;

public final class ContinuationF extends c_2 {

    /**
     * A settable dispatcher slot. Re-entry in invokeSuspend uses the final host instead.
     */
    public ContinuationDispatcher savedHost;
    public final ContinuationDispatcher host;
    public Object result;
    public int callback;

    public ContinuationF(ContinuationDispatcher Host, e_2 completion) {
        super(completion);
        this.host = Host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        callback |= 1 << 31;
        return this.host.dispatchF(null, null, this);
    }

}
