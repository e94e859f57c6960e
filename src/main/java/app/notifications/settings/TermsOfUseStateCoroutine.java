/*
 * Runs as a two-argument suspend block that turns an ApiResult for terms of use into text on the
 * view model's emailInput flow, finishing without suspending. create keeps the result in value on
 * a fresh instance, and invoke runs it with Unit. Only a SuccessState writes to the flow.
 */
package app.notifications.settings;

import kotlin.ResultKt;
import com.branelor.auth.provider.repository.models.TermsOfUseDTO;

import result.ApiError;
import result.ApiResult;
import result.SuccessState;

import kotlinx.coroutines.flow.MutableStateFlow;
import login.TermsOfUseViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TermsOfUseStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TermsOfUseViewModel viewModel;

    public Object value;

    public TermsOfUseStateCoroutine(TermsOfUseViewModel timeZoneViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = timeZoneViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TermsOfUseStateCoroutine termsOfUseStateCoroutine = new TermsOfUseStateCoroutine(this.viewModel, continuation);
        termsOfUseStateCoroutine.value = value;
        return termsOfUseStateCoroutine;
    }

    @Override
    public final Object invoke(Object apiResult, Object continuation) {
        ApiResult result = (ApiResult) apiResult;
        // The first argument must be an ApiResult or the cast throws.
        TermsOfUseStateCoroutine termsOfUseStateCoroutine = (TermsOfUseStateCoroutine) create(result, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        termsOfUseStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result rethrows before the ApiResult is read.
        ResultKt.throwOnFailure(obj);
        ApiResult apiResult = (ApiResult) this.value;
        if (apiResult instanceof SuccessState) {
            TermsOfUseDTO termsOfUseDTO = (TermsOfUseDTO) apiResult.getData();

            MutableStateFlow termsFlow = this.viewModel.emailInput;
            // A missing DTO and null content both become the empty string, so this path never sets
            // the flow to null. A success with no data sets it to an empty string.
            String content = termsOfUseDTO != null ? termsOfUseDTO.getContent() : null;
            if (content == null) {
                content = "";
            }
            termsFlow.setValue(content);
        }
        if (apiResult instanceof ApiError) {
            TermsOfUseDTO errorDto = (TermsOfUseDTO) ((ApiError) apiResult).getData();
        }

        return Unit.INSTANCE;
    }
}
