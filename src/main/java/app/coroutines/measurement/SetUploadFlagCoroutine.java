/*
 * Runs as a two-argument suspend block that sets the client's pending go-back flag to true and
 * finishes at once without suspending. invoke builds a fresh instance through create and drives it
 * with Unit.
 */
package app.coroutines.measurement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class SetUploadFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WebBrowserClient client;

    public SetUploadFlagCoroutine(WebBrowserClient webBrowserClient, Continuation continuation) {
        super(2, continuation);
        this.client = webBrowserClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SetUploadFlagCoroutine(this.client, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws. The new instance keeps
        // only the client and the completion.
        SetUploadFlagCoroutine setUploadFlagCoroutine = (SetUploadFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setUploadFlagCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result rethrows its exception here, before the flag is touched.
        ResultKt.throwOnFailure(obj);
        this.client.setPendingGoBack(true);
        return Unit.INSTANCE;
    }
}
