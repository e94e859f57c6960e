/*
 * Resume state for CollectorContinuation.collect. invokeSuspend stores the emitted item in result
 * and calls collect again with null and this object.
 */
package app.notifications.settings;

import app.collectors.CollectorContinuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForFlowA extends ContinuationImpl {
    public final CollectorContinuation collector;
    public int label;

    public Object result;

    public ContinuationForFlowA(CollectorContinuation collectorContinuation, Continuation continuation) {
        super(continuation);
        this.collector = collectorContinuation;
    }

    @Override
    public final Object invokeSuspend(Object item) {
        this.result = item;
        // Sets bit 31 alone, so label 1 becomes -2147483647.
        label = label | Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }
}
