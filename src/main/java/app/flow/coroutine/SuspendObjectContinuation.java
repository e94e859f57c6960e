/*
 * Resumption record for a suspended FlowStateMachine.loadItems call. On resume it stores the
 * result, sets the sign bit of stateFlags and reenters loadItems with itself, carrying its saved
 * state.
 */
package app.flow.coroutine;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import java.util.List;

public final class SuspendObjectContinuation extends ContinuationImpl {
    public List arguments;
    public FlowStateMachine callerSelector;
    public final FlowStateMachine owner;
    public Object result;
    public int stateFlags;

    public SuspendObjectContinuation(FlowStateMachine flowStateMachine, Continuation continuation) {
        super(continuation);
        this.owner = flowStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        // The first argument is null on resumption because the state needed to continue travels in
        // this continuation, not in the argument.
        return this.owner.loadItems(null, this);
    }
}
