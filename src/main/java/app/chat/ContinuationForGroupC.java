/*
 * Keeps state for a suspended ChatRepository2.saveChats call, including the extra and
 * chatRepository slots. Resuming stores the value in result and calls saveChats again with null
 * and this object.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForGroupC extends ContinuationImpl {
    public ChatRepository2 chatRepository;
    public Object extra;

    public int label;
    public final ChatRepository2 repository;

    public Object result;

    public ContinuationForGroupC(ChatRepository2 chatRepository2, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks bit 31 while label's low bits stay as they were.
        label |= Integer.MIN_VALUE;
        return this.repository.saveChats(null, this);
    }
}
