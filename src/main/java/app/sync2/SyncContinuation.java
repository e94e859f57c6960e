/*
 * Keeps the state of SyncRepository.sync while it is suspended. The repository and RequestLock
 * fields hold its locals, and invokeSuspend re-enters sync with this object on resume.
 */
package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import locks.RequestLock;

public final class SyncContinuation extends ContinuationImpl {
    public SyncRepository repository;
    public RequestLock lock;
    public int label;
    public final SyncRepository owner;
    public Object result;

    public SyncContinuation(SyncRepository syncRepository, Continuation continuation) {
        super(continuation);
        this.owner = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so sync reuses this state instead of starting again.
        this.label |= Integer.MIN_VALUE;
        SyncRepository syncRepository = this.owner;
        return syncRepository.sync(this);
    }
}
