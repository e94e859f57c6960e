/*
 * Resume state for ChatRepository.fetchParticipantDetails. invokeSuspend saves its argument in
 * result and calls fetchParticipantDetails again with two nulls and this continuation.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForT extends ContinuationImpl {
    public int label;
    public final ChatRepository repository;
    public Object result;

    public ContinuationForT(ChatRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;

        // Sets bit 31, so label 3 becomes -2147483645.
        label = label | Integer.MIN_VALUE;
        return repository.fetchParticipantDetails(null, null, this);
    }
}
