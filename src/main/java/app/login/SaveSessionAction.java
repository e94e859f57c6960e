/*
 * Suspend lambda that reacts to an ApiResult carrying AuthTokenInfo. A SuccessState makes the
 * LoginViewModel load the captured url. An ApiError logs out through the auth repository and then
 * throws an IllegalStateException with a resolved message.
 */
package app.login;

import kotlin.ResultKt;
import result.ApiError;
import result.ApiResult;
import result.SuccessState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.models.AuthTokenInfo;

public final class SaveSessionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final LoginViewModel viewModel;
    /**
     * $url is captured at construction and copied into every instance that create makes.
     */
    public final String $url;

    public SaveSessionAction(LoginViewModel loginViewModel, String url, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loginViewModel;
        this.$url = url;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SaveSessionAction action = new SaveSessionAction(this.viewModel, this.$url, continuation);
        action.event = value;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveSessionAction) this.create((ApiResult) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ApiResult apiResult = (ApiResult) this.event;
        LoginViewModel viewModel = this.viewModel;
        if (apiResult instanceof SuccessState) {
            AuthTokenInfo authTokenInfo = (AuthTokenInfo) apiResult.getData();
            viewModel.loadUrl(this.$url);
        }
        // After the url load, control falls through to this check, and a result that is not an
        // ApiError returns Unit here.
        if (!(apiResult instanceof ApiError)) return Unit.INSTANCE;
        AuthTokenInfo authTokenInfo = (AuthTokenInfo) apiResult.getData();
        // Logout runs before the throw, so it happens even though the exception then ends this
        // lambda.
        viewModel.getAuthRepository().logout2(0);
        throw new IllegalStateException(viewModel.resolveString(2132017686).toString());
    }
}
