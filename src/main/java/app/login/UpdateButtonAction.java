/*
 * Suspend lambda that takes a Boolean and enables the terms screen's continue button only when
 * that Boolean is true and the terms view model's buttonEnabled value passes AppConfig.isTrue. It
 * finishes without suspending and skips the update when there is no binding.
 */
package app.login;

import kotlin.ResultKt;
import android.view.View;

import com.branelor.auth.login.ui.TermsOfUseFragment;
import com.google.android.material.button.MaterialButton;

import config.AppConfig;
import databinding.TermsOfUseBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpdateButtonAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final TermsOfUseFragment fragment;

    public UpdateButtonAction(TermsOfUseFragment termsOfUseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = termsOfUseFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        UpdateButtonAction action = new UpdateButtonAction(this.fragment, continuation);
        // Unboxing here means a null value throws NullPointerException while create runs.
        action.enabled = (Boolean) value;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Boolean enabled = (Boolean) value;
        return ((UpdateButtonAction) this.create(enabled, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean enabled = this.enabled;
        TermsOfUseFragment fragment = this.fragment;
        TermsOfUseBinding binding = fragment.binding;
        View continueButton;
        if (binding != null) {
            continueButton = (MaterialButton) binding.continueButton;
        } else {
            continueButton = null;
        }
        // No binding means no button, so nothing is updated.
        if (continueButton == null) return Unit.INSTANCE;
        // Example: enabled true with isTrue(buttonEnabled) true enables the button, and a false on
        // either side disables it. When enabled is false, buttonEnabled is not read at all.
        continueButton.setEnabled(enabled && AppConfig.isTrue((Boolean) fragment.getTermsViewModel().buttonEnabled.getValue()));
        return Unit.INSTANCE;
    }
}
