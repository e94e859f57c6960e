package app.classes.api;

import Mi.e_2;
import Oi.c_2;

/**
 * Resumes ClassesStateManager.fetchClassSettings; the high bit of callback tells it this is a
 * resume.
 */
public final class ServiceEContinuation extends c_2 {

    public final ClassesStateManager host;
    public Object result;
    public int callback;

    public ServiceEContinuation(ClassesStateManager Host, e_2 completion) {
        super(completion);
        this.host = Host;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // marks the continuation as resumed
        callback |= 1 << 31;
        // The null argument is passed because fetchClassSettings reads its state from this
        // continuation.
        return this.host.fetchClassSettings(null, this);
    }
}
