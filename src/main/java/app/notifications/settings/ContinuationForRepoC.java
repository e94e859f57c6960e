/*
 * Resume state for MediaPagesRepository.load. invokeSuspend records its argument in result, then
 * calls load once more with null and this object as the continuation.
 */
package app.notifications.settings;

import app.media.pages.MediaPagesRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForRepoC extends ContinuationImpl {
    public final MediaPagesRepository repository;
    public int label;

    public Object result;

    public ContinuationForRepoC(MediaPagesRepository mediaPagesRepository, Continuation continuation) {
        super(continuation);
        this.repository = mediaPagesRepository;
    }

    @Override
    public final Object invokeSuspend(Object medias) {
        this.result = medias;
        // label 0 becomes -2147483648, and any set low bits remain set.
        label |= Integer.MIN_VALUE;
        return this.repository.load(null, this);
    }
}
