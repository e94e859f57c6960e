package app.worker.continuations;

import com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker;

import Mi.e_2;
import Oi.c_2;

/**
 * Resumes AssignmentMessageThreadWorker.doWork after a suspension, using the high bit of callback
 * as the resume flag.
 */
public final class WorkerContinuation extends c_2 {

    public final AssignmentMessageThreadWorker worker;

    public Object result;
    public int callback;

    public WorkerContinuation(AssignmentMessageThreadWorker worker, e_2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        callback |= 1 << 31;

        // doWork takes only this continuation, so every piece of state lives here.
        return worker.doWork(this);
    }

}
