/*
 * Keeps the state of SyncRepository.fetchPage while it is suspended. The repository, key and
 * RequestLock fields carry its locals between suspension points, and invokeSuspend re-enters
 * fetchPage with this object on resume.
 */
package app.sync2;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import locks.RequestLock;

public final class FetchPageContinuation extends ContinuationImpl {
    public SyncRepository repository;
    public String key;
    public RequestLock lock;
    public int label;
    public final SyncRepository owner;
    public Object result;

    public FetchPageContinuation(SyncRepository syncRepository, Continuation continuation) {
        super(continuation);
        this.owner = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        // The sign bit marks a resumption, so fetchPage reuses these saved fields instead of
        // wrapping a new continuation.
        this.label |= Integer.MIN_VALUE;
        SyncRepository syncRepository = this.owner;
        return syncRepository.fetchPage(null, this);
    }
}
