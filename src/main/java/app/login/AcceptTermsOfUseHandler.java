/*
 * Coroutine body that handles the ApiResult of a terms-of-use request for a TermsOfUseViewModel.
 * invoke builds a copy through create, which stores the result in the result field, then runs
 * invokeSuspend. That clears the accept_terms_of_use preference, copies the terms content into the
 * view model's emailInput on success, and calls refresh on error. It never suspends.
 */
package app.login;

import kotlin.ResultKt;
import login.TermsOfUseViewModel;
import com.branelor.auth.provider.repository.models.TermsOfUseDTO;

import result.ApiError;
import result.ApiResult;
import result.SuccessState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AcceptTermsOfUseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final TermsOfUseViewModel viewModel;

    public AcceptTermsOfUseHandler(final TermsOfUseViewModel viewModel, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(final Object result, final Continuation continuation) {
        final AcceptTermsOfUseHandler acceptTermsOfUseHandler = new AcceptTermsOfUseHandler(this.viewModel, continuation);
        // The argument is kept on the new instance because invokeSuspend receives only Unit and
        // reads the ApiResult from this field.
        acceptTermsOfUseHandler.result = result;
        return acceptTermsOfUseHandler;
    }

    @Override
    public final Object invoke(final Object value, final Object completion) {
        return ((AcceptTermsOfUseHandler)this.create((ApiResult<TermsOfUseDTO>)value, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object resumeValue) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure; on this first run it is Unit, so
        // execution continues.
        ResultKt.throwOnFailure(resumeValue);
        final ApiResult<TermsOfUseDTO> apiResult = (ApiResult<TermsOfUseDTO>)this.result;
        // Written false on every run, before the result type is checked, even for a null result.
        this.viewModel.sharedPreferences.putBoolean("accept_terms_of_use", false);
        if (apiResult instanceof SuccessState) {
            final TermsOfUseDTO termsOfUse = (TermsOfUseDTO)apiResult.getData();
            String content;
            if (termsOfUse != null) {
                content = termsOfUse.getContent();
            }
            else {
                content = null;
            }
            String text;
            // Null data and null content both end as the empty string, so this branch never passes
            // null to emailInput.
            if ((text = content) == null) {
                text = "";
            }
            this.viewModel.emailInput.setValue(text);
        }
        final boolean isError = apiResult instanceof ApiError;
        if (isError) {
            apiResult.getData();
            final ApiError apiError = (ApiError)apiResult;
            this.viewModel.refresh();
        }
        return Unit.INSTANCE;
    }
}
