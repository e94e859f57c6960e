/*
 * Resumption frame for StoreBackend.clear. L$0 keeps the backend reference across the suspension
 * point.
 */
package app.data.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    public StoreBackend L$0;
    public Object result;
    public int label;
    public final StoreBackend this$0;

    public ClearContinuation(StoreBackend storeBackend, Continuation continuation) {
        super(continuation);
        this.this$0 = storeBackend;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flagging the sign bit of label tells clear that it is being resumed with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clear(this);
    }
}
