/*
 * Holds a suspended call to PageCoordinator.observe. On resumption, invokeSuspend keeps the
 * result, sets the top bit of stateFlags and re-enters observe with three null arguments and this
 * object as the continuation.
 */
package app.async.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveContinuation extends ContinuationImpl {
    public final PageCoordinator coordinator;
    public Object resultValue;
    public int stateFlags;

    public ObserveContinuation(PageCoordinator PageCoordinator, Continuation completion) {
        super(completion);
        this.coordinator = PageCoordinator;
    }


    @Override
    public final Object invokeSuspend(Object object) {
        this.resultValue = object;
        this.stateFlags |= 0x80000000;
        return this.coordinator.observe(null, null, null, this);
    }
}
