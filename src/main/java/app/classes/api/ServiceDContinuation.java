/*
 * Suspension state for ClassesStateManager.loadClass. On resume, invokeSuspend records the outcome
 * and calls loadClass again with a null first argument and this object.
 */
package app.classes.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.attachment.AttachmentData;

public final class ServiceDContinuation extends ContinuationImpl {

    public final ClassesStateManager host;
    public Object result;
    public int callback;

    /**
     * Slots for a manager and two AttachmentData values that loadClass can hold across a
     * suspension.
     */
    public ClassesStateManager service;
    public AttachmentData firstCache;
    public AttachmentData secondCache;

    public ServiceDContinuation(ClassesStateManager Host, Continuation completion) {
        super(completion);
        this.host = Host;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // marks the continuation as resumed
        callback |= 1 << 31;
        return this.host.loadClass(null, this);
    }
}
