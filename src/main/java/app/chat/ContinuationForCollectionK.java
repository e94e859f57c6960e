/*
 * Stores the outcome and locals of a suspended ChatRepository.saveMessages call. When resumed,
 * invokeSuspend records the value in result and calls saveMessages again, passing null and itself
 * as the continuation.
 */
package app.chat;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForCollectionK extends ContinuationImpl {
    public Collection source;
    public ChatRepository chatRepository;
    public Collection destination;

    public Iterator iterator;
    public int label;
    public final ChatRepository repository;

    public Object result;

    public ContinuationForCollectionK(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;

        // The OR keeps label's low bits and sets bit 31, so label 1 becomes -2147483647.
        label |= Integer.MIN_VALUE;
        return this.repository.saveMessages(null, this);
    }
}
