package app.classes.api;

import Mi.e_2;
import Oi.c_2;

/**
 * Resumes ClassesStateManager.selectClass; the high bit of callback tells it this is a resume.
 */
public final class ServiceCContinuation extends c_2 {

    public final ClassesStateManager host;
    public Object result;
    public int callback;

    public ServiceCContinuation(ClassesStateManager Host, e_2 completion) {
        super(completion);
        this.host = Host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        callback |= 1 << 31;
        // The null argument is passed because selectClass reads its state from this continuation.
        return this.host.selectClass(null, this);
    }
}
