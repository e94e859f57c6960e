/*
 * Resumption frame for Store.load. L$0 keeps the Store across a suspension, and invokeSuspend
 * re-enters load.
 */
package app.data.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Store L$0;
    public Object result;
    public int label;
    public final Store this$0;

    public LoadContinuation(Store store, Continuation continuation) {
        super(continuation);
        this.this$0 = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit separates this resume from an outside call to load.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
