package app.attachments.ui;

import com.branelor.classwork.ui.ClassworkListFragment;
import com.google.android.gms.internal.measurement.v1_2;

import continuation.Continuation;
import coroutines.CoroutineScope;
import functions.Function2;
import runtime.Unit;
import suspending.SuspendLambda;

/**
 * Coroutine body that launches the two collectors for the fragment. The scope it receives is
 * stored per instance by create.
 */
public final class ClassworkLoadLauncher extends SuspendLambda implements Function2 {
    public Object scope;
    public final ClassworkListFragment fragment;

    public ClassworkLoadLauncher(final ClassworkListFragment fragment, final Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        // Each start gets a fresh instance, so the scope from one run is never shared with
        // another.
        ClassworkLoadLauncher launcher = new ClassworkLoadLauncher(this.fragment, completion);
        launcher.scope = value;
        return launcher;
    }

    @Override
    public final Object invoke(final Object value, final Object completion) {
        // The incoming value is used only as the scope; Unit is passed in as the resume result.
        return ((ClassworkLoadLauncher) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        v1_2.y0(result);
        final CoroutineScope coroutineScope = (CoroutineScope)this.scope;
        // Both collectors are launched as children of the received scope.
        v1_2.P(coroutineScope, null, null, new ClassworkStateCollector(this.fragment, (Continuation)null), 3);
        v1_2.P(coroutineScope, null, null, new ClassworkAdapterCollector(this.fragment, (Continuation)null), 3);
        return Unit.INSTANCE;
    }
}
