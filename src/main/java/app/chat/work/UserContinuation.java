package app.chat.work;

import continuations.Resumable;

import coroutines.BaseContinuation;

import D1.DispatchingCollector;

/**
 * Suspension state for DispatchingCollector.emit between resumes.
 */
public final class UserContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final DispatchingCollector collector;

    public UserContinuation(DispatchingCollector collector, Resumable continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resume so emit continues at label rather than re-running with a
        // null value.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
