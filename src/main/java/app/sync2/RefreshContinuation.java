/*
 * Keeps the state of SyncRepository.refresh while it is suspended. The repository, key and
 * RequestLock fields hold its locals, and invokeSuspend calls refresh again with this object when
 * the coroutine resumes.
 */
package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import locks.RequestLock;

public final class RefreshContinuation extends ContinuationImpl {
    public SyncRepository repository;
    public String key;
    public RequestLock lock;
    public int label;
    public final SyncRepository owner;
    public Object result;

    public RefreshContinuation(SyncRepository syncRepository, Continuation continuation) {
        super(continuation);
        this.owner = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so refresh continues from the saved label and fields.
        this.label |= Integer.MIN_VALUE;
        SyncRepository syncRepository = this.owner;
        return syncRepository.refresh(null, this);
    }
}
