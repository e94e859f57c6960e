/*
 * Continuation used while its owner emits: it stores the resumed value and the label.
 */
package app.ui.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final GetParticipantContinuation owner;

    public ResultContinuation(GetParticipantContinuation getParticipantContinuation, Continuation continuation) {
        super(continuation);
        this.owner = getParticipantContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resuming.
        this.label |= Integer.MIN_VALUE;
        this.owner.emit(null, this);
        // COROUTINE_SUSPENDED is returned whatever emit returns.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
