/*
 * Coroutine body run for each CombinedLoadStates value it is given; every run asks the
 * notification center fragment's view model to refresh the unread count. create builds a fresh
 * copy bound to the same fragment and invoke runs that copy at once. invokeSuspend never suspends,
 * so each call finishes synchronously on the caller's thread and returns Unit.
 */
package app.notification.binding;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.paging.CombinedLoadStates;

import com.branelor.notification.center.ui.NotificationCenterFragment;

public final class NotificationCenterLoader extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // The load-state argument is only cast and then dropped, so the body does the same work
        // whatever state arrived.
        NotificationCenterLoader s = (NotificationCenterLoader) create((CombinedLoadStates) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        s.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any work is done.
        ResultKt.throwOnFailure(obj);
        int i = NotificationCenterFragment.DEFAULT_INDEX;
        // The false flag is passed through unchanged; its meaning is decided inside
        // refreshUnreadCount.
        this.this$0.getViewModel().refreshUnreadCount(false);
        return Unit.INSTANCE;
    }
}
