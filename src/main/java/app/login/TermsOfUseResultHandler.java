/*
 * Coroutine body that reacts to the ApiResult of a terms-of-use call on a TermsOfUseViewModel:
 * success sets the accept_terms_of_use preference to true, and an error calls refresh. invoke
 * builds a copy holding the result through create and runs invokeSuspend at once, so nothing
 * suspends.
 */
package app.login;

import kotlin.ResultKt;
import login.TermsOfUseViewModel;

import result.ApiError;
import result.ApiResult;
import result.SuccessState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TermsOfUseResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final TermsOfUseViewModel viewModel;

    public TermsOfUseResultHandler(final TermsOfUseViewModel viewModel, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(final Object result, final Continuation continuation) {
        final TermsOfUseResultHandler termsOfUseResultHandler = new TermsOfUseResultHandler(this.viewModel, continuation);
        // Kept in a field because invokeSuspend gets only Unit as its argument.
        termsOfUseResultHandler.result = result;
        return termsOfUseResultHandler;
    }

    @Override
    public final Object invoke(final Object value, final Object completion) {
        return ((TermsOfUseResultHandler)this.create((ApiResult<?>)value, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object resumeValue) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(resumeValue);
        final ApiResult<?> apiResult = (ApiResult<?>)this.result;
        // Unlike AcceptTermsOfUseHandler, the preference is written only on success, so a null or
        // other result leaves it as it was.
        if (apiResult instanceof SuccessState) {
            this.viewModel.sharedPreferences.putBoolean("accept_terms_of_use", true);
        }
        // The two checks are independent, and a result that is neither type changes nothing.
        if (apiResult instanceof ApiError) {
            final ApiError apiError = (ApiError)apiResult;
            this.viewModel.refresh();
        }
        return Unit.INSTANCE;
    }
}
