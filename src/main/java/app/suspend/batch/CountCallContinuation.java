/*
 * Suspension state for BatchProcessor.processCount. invokeSuspend re-enters processCount with 0L,
 * false and this object, while source, result, flag and count are kept in fields.
 */
package app.suspend.batch;

import Mi.e_2;
import Oi.c_2;
import qj.d_2;

public final class CountCallContinuation extends c_2 {

    public final BatchProcessor host;
    /**
     * Receives the resumed value, kept apart from the result field.
     */
    public Object result2;
    public int callback;

    public d_2 source;
    public Object result;
    public boolean flag;
    public long count;
    public CountCallContinuation(BatchProcessor Host, e_2 completion) {
        super(completion);
        this.host = Host;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result2 = value;
        // marks the continuation as resumed
        callback |= 1 << 31;
        return this.host.processCount(0L, false, this);
    }

}
