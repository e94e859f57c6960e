/*
 * Suspension state for ClassesStateManager.selectClass. When resumed, invokeSuspend stores the
 * outcome and calls selectClass again with null and this object. Whatever that call returns, a
 * value or the suspension marker, goes back to Kotlin's resumeWith.
 */
package app.classes.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCContinuation extends ContinuationImpl {

    public final ClassesStateManager host;
    public Object result;
    public int callback;

    public ServiceCContinuation(ClassesStateManager Host, Continuation completion) {
        super(completion);
        this.host = Host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        callback |= 1 << 31;
        return this.host.selectClass(null, this);
    }
}
