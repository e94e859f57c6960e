/*
 * Resumption frame for StoreBackend.read. It keeps the backend in L$0 while the read is suspended.
 */
package app.data.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public StoreBackend L$0;
    public Object result;
    public int label;
    public final StoreBackend this$0;

    public ReadContinuation(StoreBackend storeBackend, Continuation continuation) {
        super(continuation);
        this.this$0 = storeBackend;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, read can tell this resume apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.read(null, this);
    }
}
