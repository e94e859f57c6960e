/*
 * Holds a ChatEntity, an ArrayList and the resume value for a suspended
 * ChatRepository.saveChatThread call. invokeSuspend stores the value in result and re-enters
 * saveChatThread with null and this continuation.
 */
package app.chat;

import app.entities.ChatEntity;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForOperation extends ContinuationImpl {
    public ChatEntity chatEntity;
    public ChatRepository chatRepository;

    public int label;
    public final ChatRepository repository;
    public Object result;
    public ArrayList list;

    public ContinuationForOperation(ChatRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds the sign bit only, so label 2 ends as -2147483646.
        label |= Integer.MIN_VALUE;
        return repository.saveChatThread(null, this);
    }
}
