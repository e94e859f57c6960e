/*
 * Resumption frame for StoreBackend.save. L$0 and the StoreEntry in L$1 survive the suspension,
 * and invokeSuspend hands control back to save with this frame.
 */
package app.data.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import model.StoreEntry;

public final class SaveContinuation extends ContinuationImpl {
    public Object L$0;
    public StoreEntry L$1;
    public Object result;
    public int label;
    public final StoreBackend this$0;

    public SaveContinuation(StoreBackend storeBackend, Continuation continuation) {
        super(continuation);
        this.this$0 = storeBackend;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags this as a resume of an earlier save call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.save(null, this);
    }
}
