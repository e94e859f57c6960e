/*
 * Suspend lambda that runs a Callable in whatever coroutine starts it and returns the callable's
 * value as the coroutine result. create ignores the scope and reuses the same callable, so each
 * invocation calls it again.
 */
package room.invalidation;

import kotlin.ResultKt;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CallableTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Callable callable;

    public CallableTask(Callable callable, Continuation continuation) {
        super(2, continuation);
        this.callable = callable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CallableTask(this.callable, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CallableTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            // The value is returned directly, so a null from call() becomes the result unchanged.
            return this.callable.call();
        } catch (Throwable th) {
            // Any Throwable, checked or unchecked, leaves through rethrow unchanged. rethrow never
            // returns normally, so this throw is never reached itself.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions from the callable without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
