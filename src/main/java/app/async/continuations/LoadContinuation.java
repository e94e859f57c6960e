/*
 * Holds a suspended call to PageSyncer.sync. Its public fields, firstArg through entry, are
 * neither read nor written here. On resumption, invokeSuspend stores the result, sets the top bit
 * of stateFlags and calls sync again with zeros and this object.
 */
package app.async.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.forms2.FormsSyncer;

public final class LoadContinuation extends ContinuationImpl {
    public Object firstArg;
    public long timestamp;
    public int startIndex;
    public int pageCount;
    public FormsSyncer entry;
    public final PageSyncer syncer;
    public Object resultValue;
    public int stateFlags;

    public LoadContinuation(PageSyncer PageSyncer, Continuation completion) {
        super(completion);
        this.syncer = PageSyncer;
    }


    @Override
    public final Object invokeSuspend(Object object) {
        this.resultValue = object;
        this.stateFlags |= 0x80000000;
        return this.syncer.sync(0, 0, this);
    }
}
