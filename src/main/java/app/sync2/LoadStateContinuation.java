/*
 * Keeps the state of SyncRepository.loadState while it is suspended. The repository and
 * RequestLock fields carry its locals, and invokeSuspend calls loadState again with this object
 * when the coroutine resumes.
 */
package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import locks.RequestLock;

public final class LoadStateContinuation extends ContinuationImpl {
    public SyncRepository repository;
    public RequestLock lock;
    public int label;
    public final SyncRepository owner;
    public Object result;

    public LoadStateContinuation(SyncRepository syncRepository, Continuation continuation) {
        super(continuation);
        this.owner = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells loadState this is a resumption, so it picks up the saved state and
        // label.
        this.label |= Integer.MIN_VALUE;
        SyncRepository syncRepository = this.owner;
        return SyncRepository.loadState(syncRepository, this);
    }
}
