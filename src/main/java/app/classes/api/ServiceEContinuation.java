/*
 * Suspension state for ClassesStateManager.fetchClassSettings. Kotlin's resumeWith calls
 * invokeSuspend, which saves the outcome and re-enters fetchClassSettings with null and this
 * object.
 */
package app.classes.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceEContinuation extends ContinuationImpl {

    public final ClassesStateManager host;
    /**
     * The resumed Result, which is either a value or a wrapped failure.
     */
    public Object result;
    public int callback;

    public ServiceEContinuation(ClassesStateManager Host, Continuation completion) {
        super(completion);
        this.host = Host;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // marks the continuation as resumed
        callback |= 1 << 31;
        return this.host.fetchClassSettings(null, this);
    }
}
