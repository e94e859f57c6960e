/*
 * Keeps the state of a suspended MessageThreadWorker.doWork call. invokeSuspend records the
 * resumed result, sets the sign bit of label to mark this call as a resumption, and calls doWork
 * again with this continuation.
 */
package app.chat.work;

import com.branelor.chat.ui.worker.MessageThreadWorker;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageThreadWorkContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessageThreadWorker worker;

    public MessageThreadWorkContinuation(MessageThreadWorker worker, Continuation continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
