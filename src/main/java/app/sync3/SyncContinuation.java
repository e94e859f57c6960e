/*
 * Keeps the state of a suspended Synchronizer.synchronize call and has extra slots for a
 * Synchronizer and a SuspendLock. invokeSuspend saves the resumed result, sets the sign bit of
 * label and calls synchronize again with this continuation.
 */
package app.sync3;

import continuations.Resumable;

import coroutines.BaseContinuation;

import locks.SuspendLock;

public final class SyncContinuation extends BaseContinuation {
    public Synchronizer parent;
    public SuspendLock lock;
    public Object result;
    public int label;
    public final Synchronizer synchronizer;

    public SyncContinuation(Synchronizer synchronizer, Resumable continuation) {
        super(continuation);
        this.synchronizer = synchronizer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.synchronizer.synchronize(this);
    }
}
