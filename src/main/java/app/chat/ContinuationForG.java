/*
 * Carries the state of a suspended ChatRepository.fetchMessages call. On resumption the result is
 * stored, and fetchMessages is entered again with two null arguments and this continuation.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForG extends ContinuationImpl {
    public int label;
    public final ChatRepository repository;

    public Object result;
    public ChatRepository chatRepository;

    public ContinuationForG(ChatRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only bit 31 changes, so label 3 turns into -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchMessages(null, null, this);
    }
}
