package app.attachments.ui;

import kotlin.coroutines.Continuation;
import D1.DispatchingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that holds the resume value and a state label for DispatchingCollector.emit, and on
 * resume calls emit again with a null value and itself.
 */
public final class SuspendRetry extends ContinuationImpl {
    public Object result;
    public int label;
    public final DispatchingCollector collector;

    public SuspendRetry(final DispatchingCollector collector, final Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label, the Kotlin coroutine marker that this continuation is being
        // resumed; emit receives it back as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
