/*
 * Saved state for a suspended FetchSource.fetch call. The L$ and I$0 fields keep its locals while
 * it is paused, and resuming re-enters fetch with this frame.
 */
package app.auth.continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public FetchSource L$0;
    public Object L$1;
    public qj.d_2 L$2;
    public int I$0;
    public Object result;
    public int label;
    public final FetchSource this$0;

    public FetchContinuation(FetchSource fetchSource, Continuation continuation) {
        super(continuation);
        this.this$0 = fetchSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label lets fetch tell this resumption apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, this, 0);
    }
}
