/*
 * Holds the resume value for a suspended CollectorContinuation.collect. Each resumption writes the
 * value into result, then re-enters collect passing null and this continuation.
 */
package app.notifications.settings;

import app.collectors.CollectorContinuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForFlowB extends ContinuationImpl {
    public final CollectorContinuation collector;
    public int label;

    public Object result;

    public ContinuationForFlowB(CollectorContinuation collectorContinuation, Continuation continuation) {
        super(continuation);
        this.collector = collectorContinuation;
    }

    @Override
    public final Object invokeSuspend(Object item) {
        this.result = item;
        // Low bits stay, so label 0 turns into Integer.MIN_VALUE.
        label = label | Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }
}
