/*
 * Resume state for ChatRepository.updateMessageFlagged. invokeSuspend keeps the value in result
 * and calls that method again with null, false and this continuation.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForP extends ContinuationImpl {
    public int label;
    public final ChatRepository repository;
    public Object result;

    public ContinuationForP(ChatRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;

        // label 0 becomes Integer.MIN_VALUE, and any set bits below 31 remain.
        label = label | Integer.MIN_VALUE;
        return repository.updateMessageFlagged(null, false, this);
    }
}
