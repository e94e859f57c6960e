/*
 * Holds suspend state for BeltaLiaLoader.fetchEvents: the L$ and I$ fields keep locals across
 * suspension points, and label records where to resume.
 */
package app.beltalia;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import sync.SyncState;

public final class FetchSuspendState extends ContinuationImpl {
    public Object L$0;
    public Long L$1;
    public String L$2;
    public SyncState L$3;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final BeltaLiaLoader this$0;

    public FetchSuspendState(BeltaLiaLoader beltaLiaLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = beltaLiaLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the usual Kotlin coroutine convention, the sign bit marks this call as a resume,
        // and fetchEvents is re-entered with this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchEvents(null, null, 0, 0, this);
    }
}
