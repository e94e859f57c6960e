/*
 * Suspension state for BatchProcessor.processList. invokeSuspend re-enters processList with null
 * and this object, while source, result and items are kept in fields.
 */
package app.suspend.batch;

import Mi.e_2;
import Oi.c_2;
import qj.d_2;

import java.util.List;

public final class ListCallContinuation extends c_2 {

    public final BatchProcessor host;
    /**
     * Receives the resumed value, kept apart from the result field.
     */
    public Object result2;
    public int callback;
    public d_2 source;
    public Object result;
    public List items;
    public ListCallContinuation(BatchProcessor Host, e_2 completion) {
        super(completion);
        this.host = Host;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result2 = value;
        // marks the continuation as resumed
        callback |= 1 << 31;
        return this.host.processList(null, this);
    }

}
