/*
 * Suspend lambda that passes each UiEvent, together with the TermsOfUseFragment, to
 * CollectionUtils.handleEvent and completes immediately with Unit.
 */
package app.login;

import kotlin.ResultKt;
import com.branelor.auth.login.ui.TermsOfUseFragment;

import event.UiEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import util.CollectionUtils;

public final class ShowTermsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final TermsOfUseFragment fragment;

    public ShowTermsAction(TermsOfUseFragment termsOfUseFragment, Continuation continuation) {
        super(2, continuation);
        // The fragment is fixed when the lambda is built and reused by every copy.
        this.fragment = termsOfUseFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ShowTermsAction action = new ShowTermsAction(this.fragment, continuation);
        // The event is kept on the copy because invokeSuspend receives only Unit as its argument.
        action.result = value;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A non-UiEvent value fails the cast here, before any handling.
        return ((ShowTermsAction) this.create((UiEvent) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the event reaches the handler.
        ResultKt.throwOnFailure(outcome);
        UiEvent uiEvent = (UiEvent) this.result;
        CollectionUtils.handleEvent(this.fragment, uiEvent);
        return Unit.INSTANCE;
    }
}
