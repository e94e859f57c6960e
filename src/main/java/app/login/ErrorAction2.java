/*
 * Suspend lambda that checks each ApiResult. It ignores anything that is not an ApiError and turns
 * an ApiError into an IllegalStateException carrying a message resolved through the
 * LoginViewModel.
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

public final class ErrorAction2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final LoginViewModel viewModel;

    public ErrorAction2(LoginViewModel loginViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ErrorAction2 action = new ErrorAction2(this.viewModel, continuation);
        // Each copy made by create carries its own ApiResult for invokeSuspend to read.
        action.result = value;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ErrorAction2) this.create((ApiResult) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(outcome);
        ApiResult apiResult = (ApiResult) this.result;
        // Anything other than an ApiError, including success, exits here with Unit.
        if (!(apiResult instanceof ApiError)) return Unit.INSTANCE;
        List list = (List) apiResult.getData();
        // The thrown text is looked up by the view model, so the error's data does not appear in
        // it.
        throw new IllegalStateException(this.viewModel.resolveString(2132018268).toString());
    }
}
