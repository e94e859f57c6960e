/*
 * Suspend lambda applied to each ApiResult. Non-error results finish with Unit, while an ApiError
 * becomes an IllegalStateException whose message is a string resolved by the LoginViewModel.
 */
package app.login;

import kotlin.ResultKt;
import result.ApiError;
import result.ApiResult;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final LoginViewModel viewModel;

    public ErrorAction(LoginViewModel loginViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ErrorAction action = new ErrorAction(this.viewModel, continuation);
        // create stores the ApiResult on the new copy, and invokeSuspend reads it back from there.
        action.result = value;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ErrorAction) this.create((ApiResult) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(outcome);
        ApiResult apiResult = (ApiResult) this.result;
        // Only the ApiError case throws; any other result returns Unit immediately.
        if (!(apiResult instanceof ApiError)) return Unit.INSTANCE;
        List list = (List) apiResult.getData();
        // The message comes from the view model's resource lookup, not from the error's data.
        throw new IllegalStateException(this.viewModel.resolveString(2132018268).toString());
    }
}
