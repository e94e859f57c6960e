package app.worker.continuations;

import app.media.pages.RequestContext;
import Mi.e_2;
import Oi.c_2;

/**
 * Resumes RequestContext.load; the high bit of callback tells it this is a resume.
 */
public final class ProviderContinuation extends c_2 {
    public Object result;
    public int callback;
    public final RequestContext delegate;

    public ProviderContinuation(RequestContext delegate, e_2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        callback |= 1 << 31;
        // The null argument is passed because load reads its state from this continuation.
        return delegate.load(null, this);
    }
}
