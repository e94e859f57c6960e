/*
 * Suspend lambda that receives a Boolean and sets the enabled state of the terms screen's continue
 * button. The button is enabled only when the terms view model's termsAccepted value is true and
 * AppConfig.isTrue returns false for the received value. It runs without suspending and does
 * nothing while the fragment has no binding.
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

public final class EnableButtonAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final TermsOfUseFragment fragment;

    public EnableButtonAction(TermsOfUseFragment termsOfUseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = termsOfUseFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        EnableButtonAction action = new EnableButtonAction(this.fragment, continuation);
        // The received Boolean stays untyped on the copy until invokeSuspend casts it.
        action.value = value;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((EnableButtonAction) this.create((Boolean) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Boolean value = (Boolean) this.value;
        TermsOfUseFragment fragment = this.fragment;
        TermsOfUseBinding binding = fragment.binding;
        View continueButton;
        if (binding != null) {
            continueButton = (MaterialButton) binding.continueButton;
        } else {
            continueButton = null;
        }
        // A missing binding yields no button, so the method returns without touching any view.
        if (continueButton == null) return Unit.INSTANCE;
        // Example: with termsAccepted true, the button is enabled exactly when
        // AppConfig.isTrue(value) returns false. A false termsAccepted disables it whatever the
        // value is.
        continueButton.setEnabled((Boolean) fragment.getTermsViewModel().termsAccepted.getValue() && !AppConfig.isTrue(value));
        return Unit.INSTANCE;
    }
}
