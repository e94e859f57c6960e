/*
 * Keeps the state of a suspended DispatchingCollector.emit call. invokeSuspend saves the resumed
 * result, sets the sign bit of label and calls emit again with a null first argument and this
 * continuation.
 */
package app.chat.work;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import D1.DispatchingCollector;

public final class UserContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DispatchingCollector collector;

    public UserContinuation(DispatchingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
