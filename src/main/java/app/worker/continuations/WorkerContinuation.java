package app.worker.continuations;

import com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for AssignmentMessageThreadWorker.doWork. On resume, invokeSuspend saves the
 * outcome and re-enters doWork with only this object, and the returned value or suspension marker
 * goes back to resumeWith.
 */
public final class WorkerContinuation extends ContinuationImpl {

    /**
     * Fixed at construction; every resume calls doWork on this same worker.
     */
    public final AssignmentMessageThreadWorker worker;

    public Object result;
    public int callback;

    public WorkerContinuation(AssignmentMessageThreadWorker worker, Continuation continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        callback |= 1 << 31;

        return worker.doWork(this);
    }

}
