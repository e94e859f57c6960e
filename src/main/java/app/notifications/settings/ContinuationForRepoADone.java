/*
 * Carries the resume value of a suspended MediaPagesRepository.load call. On resumption it fills
 * result and calls load again, passing null and itself.
 */
package app.notifications.settings;

import app.media.pages.MediaPagesRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForRepoADone extends ContinuationImpl {
    public int label;
    public final MediaPagesRepository repository;

    public Object result;

    public ContinuationForRepoADone(MediaPagesRepository mediaPagesRepository, Continuation continuation) {
        super(continuation);
        this.repository = mediaPagesRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Raises the sign bit only, so label 2 ends at -2147483646.
        label |= Integer.MIN_VALUE;
        return this.repository.load(null, this);
    }
}
