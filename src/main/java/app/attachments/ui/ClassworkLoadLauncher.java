package app.attachments.ui;

import com.branelor.classwork.ui.ClassworkListFragment;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that, run in a CoroutineScope, starts two child coroutines for a
 * ClassworkListFragment: a ClassworkStateCollector and a ClassworkAdapterCollector. invoke builds
 * a fresh copy through create, which stores the scope argument in scope, and then runs
 * invokeSuspend on that copy at once. The body does not wait for either child, so it returns Unit
 * as soon as both are launched.
 */
public final class ClassworkLoadLauncher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Receiver scope, held untyped; set only by create and read once by invokeSuspend.
     */
    public Object scope;
    public final ClassworkListFragment fragment;

    public ClassworkLoadLauncher(final ClassworkListFragment fragment, final Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        ClassworkLoadLauncher launcher = new ClassworkLoadLauncher(this.fragment, completion);
        launcher.scope = value;
        return launcher;
    }

    @Override
    public final Object invoke(final CoroutineScope value, final Continuation<? super Unit> completion) {
        return ((ClassworkLoadLauncher) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure; otherwise the value is ignored.
        ResultKt.throwOnFailure(result);
        final CoroutineScope coroutineScope = (CoroutineScope)this.scope;
        // Both collectors are launched as children of the received scope.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClassworkStateCollector(this.fragment, (Continuation)null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClassworkAdapterCollector(this.fragment, (Continuation)null));
        // Returned without suspending; the two children keep running under the scope and are
        // cancelled with it.
        return Unit.INSTANCE;
    }
}
