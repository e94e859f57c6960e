/*
 * Resume state for DispatchingCollector.emit. The value passed to invokeSuspend goes into result
 * before emit is called again with null and this continuation as its arguments.
 */
package app.coroutines.measurement;

import D1.DispatchingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForUseCase extends ContinuationImpl {
    public final DispatchingCollector collector;
    public int label;

    public Object result;

    public ContinuationForUseCase(DispatchingCollector dispatchingCollector, Continuation continuation) {
        super(continuation);
        this.collector = dispatchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so label 0 becomes -2147483648.
        this.label = this.label | Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
