/*
 * Keeps the state of a suspended AnnouncementsLoader.load call. invokeSuspend saves the resumed
 * result, sets the sign bit of label, and calls load again with a null first argument and this
 * continuation.
 */
package app.fetch;

import continuations.Resumable;

import coroutines.BaseContinuation;

public final class FetchContinuation extends BaseContinuation {
    public AnnouncementsLoader owner;
    public Object result;
    public int label;
    public final AnnouncementsLoader loader;

    public FetchContinuation(AnnouncementsLoader loader, Resumable continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.loader.load(null, this);
    }
}
