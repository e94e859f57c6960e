package app.worker.continuations;

import app.chat.work.ViewDataBindingBase;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for ViewDataBindingBase.execute. Kotlin's resumeWith calls invokeSuspend, which
 * saves the outcome and re-enters execute with null and this object.
 */
public final class DelegateContinuation extends ContinuationImpl {
    public Object result;
    public int callback;
    /**
     * Fixed at construction; every resume calls back into this same instance.
     */
    public final ViewDataBindingBase delegate;

    public DelegateContinuation(ViewDataBindingBase delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        callback |= 1 << 31;
        return delegate.execute(null, this);
    }
}
