/*
 * Suspend lambda that writes one string into the Store's preferences editor. create binds a fresh
 * copy to a completion and invoke runs that copy at once. invokeSuspend then performs a single
 * putString without suspending.
 */
package app.data.store;

import kotlin.ResultKt;

import jj.C_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import prefs.PreferencesEditor;

public final class SaveStringAction extends SuspendLambda implements Function2 {
    public final Store this$0;
    public final String $value;

    public SaveStringAction(Store store, String value, Continuation continuation) {
        super(2, continuation);
        this.this$0 = store;
        this.$value = value;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is not stored; each copy keeps only the Store and the string.
        return new SaveStringAction(this.this$0, this.$value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveStringAction) create((C_2) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before any write happens.
        ResultKt.throwOnFailure(result);
        ((PreferencesEditor) this.this$0.preferences).putString(this.$value);
        return Unit.INSTANCE;
    }
}
