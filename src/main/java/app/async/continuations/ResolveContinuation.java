/*
 * Holds a suspended call to FeedRouter.fetchResult. On resumption, invokeSuspend records the
 * result, sets the top bit of stateFlags and re-enters fetchResult with a null argument and this
 * object as the continuation.
 */
package app.async.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.ui.binding3.FeedRouter;

public final class ResolveContinuation extends ContinuationImpl {
    public final FeedRouter store;
    public Object resultValue;
    public int stateFlags;

    public ResolveContinuation(FeedRouter FeedRouter, Continuation completion) {
        super(completion);
        this.store = FeedRouter;
    }


    @Override
    public final Object invokeSuspend(Object object) {
        this.resultValue = object;
        this.stateFlags |= 0x80000000;
        return this.store.fetchResult(null, this);
    }
}
