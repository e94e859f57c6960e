/*
 * Coroutine body that republishes the notification center view model's UI state with the current
 * page and a false flag. create makes a fresh copy bound to the same view model and invoke runs it
 * straight away. invokeSuspend finishes without suspending, so the state update happens during the
 * invoke call on the caller's thread.
 */
package app.notification.binding;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.state.ClassInfoState;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ReadStatusAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NotificationCenterViewModel this$0;

    public ReadStatusAction(NotificationCenterViewModel notificationCenterViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = notificationCenterViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadStatusAction(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; the body does not use it.
        ReadStatusAction s = (ReadStatusAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        s.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so no state is written in that case.
        ResultKt.throwOnFailure(obj);
        NotificationCenterViewModel notificationCenterViewModel = this.this$0;
        MutableStateFlow mutableStateFlow = notificationCenterViewModel.getUiState();
        // A new ClassInfoState is built on each run; for example, page 2 gives ClassInfoState(2,
        // false). MutableStateFlow drops a value equal to the current one, so collectors see an
        // update only if this state differs under ClassInfoState's equals.
        mutableStateFlow.setValue(new ClassInfoState(new Integer(notificationCenterViewModel.getPage()), false));
        return Unit.INSTANCE;
    }
}
