/*
 * Holds a ChatThreadDTO, a ChatMapper, an extra slot and the resume value for a suspended
 * ChatRepository.fetchChatThread call. invokeSuspend stores the value in result and re-enters
 * fetchChatThread with two nulls and this object.
 */
package app.chat;

import app.ui.message.ChatMapper;

import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForThreadD extends ContinuationImpl {
    public Object extra;
    public ChatMapper mapper;

    public ChatThreadDTO threadDto;

    public int label;
    public final ChatRepository repository;

    public Object result;

    public ContinuationForThreadD(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;

        // The OR sets bit 31 only, so label 1 becomes -2147483647.
        label = label | Integer.MIN_VALUE;

        return this.repository.fetchChatThread(null, null, this);
    }
}
