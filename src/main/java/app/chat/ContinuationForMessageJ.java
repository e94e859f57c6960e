/*
 * Records the message and repository references of a suspended ChatRepository.saveMessage call. On
 * resume it stores the delivered value in result, then invokes saveMessage once more with null and
 * itself.
 */
package app.chat;

import com.branelor.chat.provider.domain.models.Message;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForMessageJ extends ContinuationImpl {
    public ChatRepository chatRepository;
    public Message message;

    public int label;
    public final ChatRepository repository;

    public Object result;

    public ContinuationForMessageJ(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;

        // Bit 31 is set without clearing the others, so label 1 becomes -2147483647.
        label |= Integer.MIN_VALUE;
        return this.repository.saveMessage(null, this);
    }
}
