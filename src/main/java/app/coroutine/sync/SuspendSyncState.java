/*
 * Resumable state for a suspended StaffPagingSource.load call. On resume, invokeSuspend stores the
 * incoming value in result, sets the sign bit of stateBits, and re-enters load with this object as
 * the continuation. The request and stage fields keep values across suspensions.
 */
package app.coroutine.sync;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import app.auth.continuation.LoadParams;

public final class SuspendSyncState extends ContinuationImpl {
    public LoadParams request;
    public StaffPagingSource stage;
    public Object result;
    public final StaffPagingSource outer;
    public int stateBits;
    public int index;

    public SuspendSyncState(StaffPagingSource staffPagingSource, Continuation completion) {
        super(completion);
        this.outer = staffPagingSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.load(null, this);
    }
}
