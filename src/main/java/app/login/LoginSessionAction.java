/*
 * Suspend lambda that forwards each UiEvent, together with the LoginFragment, to
 * CollectionUtils.handleEvent and finishes at once with Unit.
 */
package app.login;

import kotlin.ResultKt;
import com.branelor.auth.login.ui.LoginFragment;

import event.UiEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import util.CollectionUtils;

public final class LoginSessionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object ui;
    public final LoginFragment fragment;

    public LoginSessionAction(LoginFragment loginFragment, Continuation continuation) {
        super(2, continuation);
        // The fragment is fixed at construction and shared by every copy that create makes.
        this.fragment = loginFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LoginSessionAction action = new LoginSessionAction(this.fragment, continuation);
        // The event is saved on the copy because invoke passes only Unit to invokeSuspend.
        action.ui = value;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // invoke casts the value to UiEvent, so any other type fails with ClassCastException
        // before handling.
        return ((LoginSessionAction) this.create((UiEvent) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the event is handled.
        ResultKt.throwOnFailure(result);
        UiEvent uiEvent = (UiEvent) this.ui;
        CollectionUtils.handleEvent(this.fragment, uiEvent);
        return Unit.INSTANCE;
    }
}
