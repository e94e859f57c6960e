package app.notification.binding;

import kotlin.ResultKt;
import lang.Unit;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import continuations.SuspendLambda;

import functions.Function2;

import app.auth.continuation.ChatUiState;

import com.branelor.notification.center.ui.NotificationCenterFragment;

public final class NotificationCenterLoader extends SuspendLambda implements Function2 {
    public final NotificationCenterFragment this$0;

    public NotificationCenterLoader(NotificationCenterFragment notificationCenterFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = notificationCenterFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotificationCenterLoader(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotificationCenterLoader s = (NotificationCenterLoader) create((ChatUiState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        s.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i = NotificationCenterFragment.DEFAULT_INDEX;
        this.this$0.getViewModel().refreshUnreadCount(false);
        return Unit.INSTANCE;
    }
}
