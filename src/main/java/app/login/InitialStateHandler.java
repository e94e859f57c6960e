/*
 * Coroutine body that resets two TermsOfUseViewModel states to new ClassInfoState(true, false)
 * values. invoke builds a fresh instance through create, which keeps only the view model, then
 * runs invokeSuspend once; the body never suspends and returns Unit.
 */
package app.login;

import kotlin.ResultKt;

import app.state.ClassInfoState;
import login.TermsOfUseViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InitialStateHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TermsOfUseViewModel viewModel;

    public InitialStateHandler(final TermsOfUseViewModel viewModel, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // The CoroutineScope argument is dropped, because the body never uses its receiver.
        return new InitialStateHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(final Object value, final Object completion) {
        return ((InitialStateHandler)this.create((CoroutineScope)value, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object resumeValue) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(resumeValue);
        // The repository's acceptance state is written before the view model's errorMessage, and
        // each gets its own ClassInfoState object.
        this.viewModel.authRepository.termsAcceptanceState.setValue(new ClassInfoState(true, false));
        this.viewModel.errorMessage.setValue(new ClassInfoState(true, false));
        return Unit.INSTANCE;
    }
}
