/*
 * Resumable state for a suspended GetNewsUseCase.loadNews call. On resume, invokeSuspend keeps the
 * incoming value in result, sets the sign bit of stateBits, and calls loadNews again with itself
 * as the continuation. The other fields hold values across suspensions.
 */
package app.coroutine.feed;

import coroutines.Continuation;

import continuations.ContinuationImpl;

public final class SuspendFeedState extends ContinuationImpl {
    public Long startTime;
    public int count;
    public GetNewsUseCase callerState;
    public Object result;
    public final GetNewsUseCase owner;
    public int stateBits;
    public int index;

    public SuspendFeedState(GetNewsUseCase owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.loadNews(null, 0, 0, this);
    }
}
