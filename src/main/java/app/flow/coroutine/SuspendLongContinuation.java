/*
 * Resumption record for a suspended FlowStateMachine.refresh call. It stores the resumed result
 * and a label word, then calls refresh again with itself so the state machine continues from its
 * saved state.
 */
package app.flow.coroutine;

import coroutines.Continuation;

import continuations.ContinuationImpl;

public final class SuspendLongContinuation extends ContinuationImpl {
    public boolean cancelled;
    public final FlowStateMachine owner;
    public Object result;
    public Object stateFlags;
    public int value;
    public long timeMillis;

    public SuspendLongContinuation(FlowStateMachine flowStateMachine, Continuation continuation) {
        super(continuation);
        this.owner = flowStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the sign bit and keeps the lower 31 bits, so a label of
        // 2 becomes negative but still carries 2.
        this.value |= Integer.MIN_VALUE;
        return this.owner.refresh(0L, false, this);
    }
}
