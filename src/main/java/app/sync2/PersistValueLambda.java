/*
 * Coroutine body that passes one captured string to setVersion on the VersionStore reached through
 * a LoadPhotoCoroutine's lookup. Each continuation gets its own copy of the owner and value from
 * create. invoke runs that copy synchronously, ignores its result and returns Unit.
 */
package app.sync2;

import kotlin.ResultKt;
import device.VersionStore;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PersistValueLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LoadPhotoCoroutine owner;

    public final String value;

    public PersistValueLambda(LoadPhotoCoroutine loadPhotoCoroutine, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = loadPhotoCoroutine;
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new PersistValueLambda(this.owner, this.value, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        PersistValueLambda persistValueLambda = (PersistValueLambda) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        persistValueLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((VersionStore) this.owner.lookup).setVersion(this.value);
        return Unit.INSTANCE;
    }
}
