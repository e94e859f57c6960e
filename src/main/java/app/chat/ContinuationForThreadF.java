/*
 * Keeps a ChatThreadDTO, an extra slot and the resume value for a suspended
 * ChatRepository.fetchChatThreadById call. invokeSuspend saves the value in result, then calls
 * fetchChatThreadById with three nulls and this continuation.
 */
package app.chat;

import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForThreadF extends ContinuationImpl {
    public Object extra;
    public ChatThreadDTO threadDto;

    public int label;
    public final ChatRepository repository;

    public Object result;

    public ContinuationForThreadF(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object medias) {
        this.result = medias;

        // label 2 becomes -2147483646, and the lower bits survive.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.fetchChatThreadById(null, null, null, this);
    }
}
