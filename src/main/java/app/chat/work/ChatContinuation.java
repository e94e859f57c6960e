package app.chat.work;

import continuations.Resumable;

import coroutines.BaseContinuation;

/**
 * Suspension state for MessageEmitter.emit between resumes.
 */
public final class ChatContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final MessageEmitter emitter;

    public ChatContinuation(MessageEmitter emitter, Resumable continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags re-entry; emit then ignores the null value argument and continues
        // from label.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
