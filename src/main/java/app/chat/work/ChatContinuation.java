/*
 * Keeps the result and label of a suspended MessageEmitter.emit call. On resumption, invokeSuspend
 * stores the result, sets the sign bit of label and calls emit again with a null first argument
 * and this continuation.
 */
package app.chat.work;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessageEmitter emitter;

    public ChatContinuation(MessageEmitter emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
