/*
 * Holds a suspended call to PageLoader.load. The public fields from firstArg to pageCount are not
 * touched in this class. On resumption, invokeSuspend stores the result, sets the top bit of
 * stateFlags and calls load again with null, two zeros and this object.
 */
package app.async.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Object firstArg;
    public Object secondArg;
    public String keyName;
    public long timestamp;
    public String pathName;
    public int startIndex;
    public int pageCount;
    public final PageLoader loader;
    public Object resultValue;
    public int stateFlags;

    public ProcessContinuation(PageLoader PageLoader, Continuation completion) {
        super(completion);
        this.loader = PageLoader;
    }


    @Override
    public final Object invokeSuspend(Object object) {
        this.resultValue = object;
        this.stateFlags |= 0x80000000;
        return this.loader.load(null, 0, 0, this);
    }
}
