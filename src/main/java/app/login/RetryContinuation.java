/*
 * Holds a suspended DispatchingCollector.emit call's result and step label. invokeSuspend stores
 * the new result and calls emit again with this frame.
 */
package app.login;

import D1.DispatchingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DispatchingCollector this$0;

    public RetryContinuation(DispatchingCollector dispatchingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = dispatchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit of label marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
