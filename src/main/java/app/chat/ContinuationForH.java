/*
 * Holds the items, threadId and page values of a suspended ChatRepository.fetchMessagesPage call.
 * invokeSuspend saves the resumed value and calls fetchMessagesPage again with null, null, 0L,
 * null and this continuation.
 */
package app.chat;

import app.paging.ChatPage;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForH extends ContinuationImpl {
    public ChatRepository chatRepository;
    public List items;

    public String threadId;
    public int label;
    public final ChatRepository repository;

    public Object result;
    public ChatPage page;

    public ContinuationForH(ChatRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;

        // Only the sign bit is added, so label 0 becomes -2147483648.
        label |= Integer.MIN_VALUE;

        return this.repository.fetchMessagesPage(null, null, 0L, null, this);
    }
}
