/*
 * Suspend lambda that receives ClassInfoState values for the terms screen. It navigates up from
 * the TermsOfUseFragment when AppConfig.isTrue accepts the state's value.
 */
package app.login;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.ResultKt;
import api.ClassInfoState;
import com.branelor.auth.login.ui.TermsOfUseFragment;

import config.AppConfig;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TermsAcceptedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final TermsOfUseFragment fragment;

    public TermsAcceptedAction(TermsOfUseFragment termsOfUseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = termsOfUseFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TermsAcceptedAction action = new TermsAcceptedAction(this.fragment, continuation);
        // The state is stored on the copy and read back by invokeSuspend.
        action.result = value;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((TermsAcceptedAction) this.create((ClassInfoState) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(outcome);
        ClassInfoState state = (ClassInfoState) this.result;
        // A null state passes null to AppConfig.isTrue, so a missing state is handled by that
        // check rather than by dereferencing it.
        if (AppConfig.isTrue(state != null ? (Boolean) state.value() : null)) {
            // navigateUp leaves the terms screen for the previous destination on the navigation
            // stack.
            NavHostFragment.findNavController(this.fragment).navigateUp();
        }
        return Unit.INSTANCE;
    }
}
