package app.worker.continuations;

import app.media.pages.RequestContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for RequestContext.load. Kotlin's resumeWith calls invokeSuspend, which saves
 * the outcome and re-enters load with null and this object.
 */
public final class ProviderContinuation extends ContinuationImpl {
    public Object result;
    public int callback;
    /**
     * Fixed at construction; every resume calls back into this same instance.
     */
    public final RequestContext delegate;

    public ProviderContinuation(RequestContext delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        callback |= 1 << 31;
        return delegate.load(null, this);
    }
}
