/*
 * Resumption frame for Store.map. It keeps a Store, a StoreEntry, a Map and an Iterator across
 * suspensions, so map can carry on with the same iterator after it resumes.
 */
package app.data.store;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import model.StoreEntry;

public final class MapContinuation extends ContinuationImpl {
    public Store L$0;
    public StoreEntry L$1;
    public Map L$2;
    public Iterator L$3;
    public Object L$4;
    public Object result;
    public int label;
    public final Store this$0;

    public MapContinuation(Store store, Continuation continuation) {
        super(continuation);
        this.this$0 = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption rather than a new map call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.map(this);
    }
}
