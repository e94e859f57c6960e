/*
 * Holds a suspended call to PageCoordinator.refresh. On resumption, invokeSuspend keeps the
 * result, sets the top bit of stateFlags and re-enters refresh with null arguments and this object
 * as the continuation.
 */
package app.async.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public final PageCoordinator coordinator;
    public Object resultValue;
    public int stateFlags;

    public FetchContinuation(PageCoordinator PageCoordinator, Continuation completion) {
        super(completion);
        this.coordinator = PageCoordinator;
    }


    @Override
    public final Object invokeSuspend(Object object) {
        this.resultValue = object;
        this.stateFlags |= 0x80000000;
        return this.coordinator.refresh(null, null, this);
    }
}
