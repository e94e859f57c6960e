/*
 * Resume state for ChatRepository.fetchParticipant. The value given to invokeSuspend is kept in
 * result, then fetchParticipant runs again with null, null, false and this object.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForQ extends ContinuationImpl {
    public final ChatRepository repository;

    public int label;
    public Object result;

    public ContinuationForQ(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;

        // Only the top bit is raised, so label 1 yields -2147483647.
        label = label | Integer.MIN_VALUE;
        return this.repository.fetchParticipant(null, null, false, this);
    }
}
