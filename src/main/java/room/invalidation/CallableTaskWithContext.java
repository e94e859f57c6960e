/*
 * Suspend lambda that runs a Callable and hands the outcome to a separate CancellableContinuation
 * instead of returning it. A normal value goes to resumeWith as is. A Throwable is first wrapped
 * with createFailure, so the waiting side sees a failed result. After resuming the waiter, the
 * lambda itself completes with Unit.
 */
package room.invalidation;

import kotlin.ResultKt;

import java.util.concurrent.Callable;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CallableTaskWithContext extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Callable callable;

    public final CancellableContinuation resultContinuation;

    public CallableTaskWithContext(Callable callable, CancellableContinuation resultContinuation, Continuation continuation) {
        super(2, continuation);
        this.callable = callable;
        this.resultContinuation = resultContinuation;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CallableTaskWithContext(this.callable, this.resultContinuation, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CallableTaskWithContext) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value throws here, before the callable runs and without resuming
        // resultContinuation.
        ResultKt.throwOnFailure(obj);
        try {
            this.resultContinuation.resumeWith(this.callable.call());
        } catch (Throwable th) {
            this.resultContinuation.resumeWith(ResultKt.createFailure(th));
        }
        return Unit.INSTANCE;
    }
}
