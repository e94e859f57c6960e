/*
 * Keeps the mapper and resume data of a suspended ChatRepository.loadChatThread call. The value
 * handed to invokeSuspend lands in result before loadChatThread is re-entered with null and this
 * object.
 */
package app.chat;

import app.ui.message.ChatMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForI extends ContinuationImpl {
    public ChatMapper mapper;

    public int label;
    public final ChatRepository chatRepo;

    public Object result;

    public ContinuationForI(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.chatRepo = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object userProfile) {
        this.result = userProfile;
        // The OR leaves existing low bits untouched, so label 2 reads -2147483646 afterwards.
        this.label = this.label | Integer.MIN_VALUE;
        return this.chatRepo.loadChatThread(null, this);
    }
}
