/*
 * Holds a suspended call to PageCoordinator.persist. When the awaited work finishes, invokeSuspend
 * stores the result, sets the top bit of stateFlags and calls persist again, passing this object
 * as the continuation.
 */
package app.async.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
    public final PageCoordinator coordinator;
    public Object resultValue;
    public int stateFlags;

    public DeleteContinuation(PageCoordinator PageCoordinator, Continuation completion) {
        super(completion);
        this.coordinator = PageCoordinator;
    }


    @Override
    public final Object invokeSuspend(Object object) {
        this.resultValue = object;
        this.stateFlags |= 0x80000000;
        return this.coordinator.persist(null, this);
    }
}
