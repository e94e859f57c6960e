/*
 * Continuation for a suspending call to fetchCombinedFeeds on the repository. It stores the value
 * it is resumed with and the state-machine label. When resumed, it calls fetchCombinedFeeds again
 * with itself, so that the method can carry on from its saved state.
 */
package app.ui.source;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public ValsaLinRepository savedRepository;

    public Object result;

    public int label;

    public final ValsaLinRepository repository;

    public SuspendContinuation(ValsaLinRepository valsaLinRepository, Continuation continuation) {
        super(continuation);
        this.repository = valsaLinRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resuming, so the called method reuses
        // this object instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        // The other arguments are zero and null. The state to continue from is held in this
        // object's fields.
        return this.repository.fetchCombinedFeeds(0L, null, null, null, this);
    }
}
