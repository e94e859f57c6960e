/*
 * Holds the resume state of a DispatchingCollector.emit call that suspended. On resumption it
 * records the value and calls emit again, passing itself as the continuation.
 */
package coroutine.continuation;

import D1.DispatchingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    /**
     * Resume value, stored before emit is re-entered.
     */
    public Object result;

    public final DispatchingCollector collector;

    public int label;

    public SuspendContinuation(DispatchingCollector dispatchingCollector, Continuation continuation) {
        super(continuation);
        this.collector = dispatchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended emit.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
