/*
 * Captures the resume state of CollectorContinuation.collect. invokeSuspend saves the incoming
 * item in result and re-enters collect with a null value and this object as the continuation.
 */
package app.chat;

import app.collectors.CollectorContinuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForFlow extends ContinuationImpl {
    public final CollectorContinuation collector;
    public int label;

    public Object result;

    public ContinuationForFlow(CollectorContinuation collectorContinuation, Continuation continuation) {
        super(continuation);
        this.collector = collectorContinuation;
    }

    @Override
    public final Object invokeSuspend(Object item) {
        this.result =  item;
        // Sets the sign bit only, so label 0 becomes Integer.MIN_VALUE.
        this.label = this.label | Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }
}
