/*
 * Stores the resume value of a suspended MediaPagesRepository.load call in result and re-enters
 * load with null plus this object whenever invokeSuspend runs.
 */
package app.notifications.settings;

import app.media.pages.MediaPagesRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForRepoD extends ContinuationImpl {
    public final MediaPagesRepository repository;
    public int label;

    public Object result;

    public ContinuationForRepoD(MediaPagesRepository mediaPagesRepository, Continuation continuation) {
        super(continuation);
        this.repository = mediaPagesRepository;
    }

    @Override
    public final Object invokeSuspend(Object medias) {
        this.result = medias;
        // Bit 31 is set while the lower bits stay, so label 3 becomes -2147483645.
        label |= Integer.MIN_VALUE;
        return this.repository.load(null, this);
    }
}
