/*
 * Runs the e-signature email one-time-code step and hands the outcome back to the screen that
 * opened it. The view model is built on demand through the factory that the Hilt base class
 * supplies. initListeners starts on the email step, wires the buttons and the code boxes to
 * EmailValidationClickListener and EmailOtpInputHandler, and observes the view model's result
 * LiveData. closeWithResult posts the outcome under "EmailValidation" and pops this screen.
 */
package com.branelor.media.sytalix.details;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.ui.controls.NavigationViewModel;

import app.ui.binding3.EmailLoginBinding;

import androidx.core.os.BundleKt;

import app.survey.model.ESignatureEmailValidationFragmentArgs;
import app.survey.model.ESignatureEmailValidationViewModel;
import app.survey.model.EmailOtpInputHandler;
import app.survey.model.EmailValidationClickListener;

import kotlin.jvm.internal.Reflection;

import kotlin.Pair;

import androidx.navigation.NavArgsLazy;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.core.widget.TextViewKt;

import com.branelor.media.sytalix.R;

public final class ESignatureEmailValidationFragment extends Hilt_ESignatureEmailValidationFragment<EmailLoginBinding> {
    public static final int STABILITY = 0;

    public final ViewModelLazy<ESignatureEmailValidationViewModel> viewModel;
    public final NavArgsLazy<ESignatureEmailValidationFragmentArgs> validationArgs;
    public String email;

    public ESignatureEmailValidationFragment() {
        super();
        // The view model is created lazily and scoped to this fragment. The first call to getValue
        // builds it.
        this.viewModel = (ViewModelLazy<ESignatureEmailValidationViewModel>) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ESignatureEmailValidationViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelCreationExtras(), () -> getDefaultViewModelProviderFactory());
        this.validationArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ESignatureEmailValidationFragmentArgs.class), () -> requireArguments());
        this.email = "";
    }

    @Override
    public final NavigationViewModel getViewModel() {
        // Each call returns the single instance held by the lazy, so the view model is not rebuilt
        // between calls.
        return (ESignatureEmailValidationViewModel) this.viewModel.getValue();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.esignature_email_validation;
    }

    /**
     * The email container is shown and the code container hidden at the start. The four buttons
     * share one listener class, told apart by codes 0 to 3.
     */
    @Override
    public final void initListeners() {
        ((EmailLoginBinding) getBinding()).emailContainer.setVisibility(View.VISIBLE);
        ((EmailLoginBinding) getBinding()).codeContainer.setVisibility(View.GONE);
        ((EmailLoginBinding) getBinding()).continueButton.setOnClickListener(new EmailValidationClickListener(this, 0));
        ((EmailLoginBinding) getBinding()).submitButton.setOnClickListener(new EmailValidationClickListener(this, 1));
        // The typed code (the boxes' characters in order) goes to the handler at each change.
        for (EditText box : ((EmailLoginBinding) getBinding()).otpView.getOtpTextBoxes()) {
            // A fresh handler with code 0 is built on every text change, and it receives the whole
            // otpView text, not only the box that changed.
            TextViewKt.doAfterTextChanged(box, text -> { new EmailOtpInputHandler(this, 0).invoke(((EmailLoginBinding) getBinding()).otpView.getText()); return kotlin.Unit.INSTANCE; });
        }
        ((EmailLoginBinding) getBinding()).closeButton.setOnClickListener(new EmailValidationClickListener(this, 2));
        ((EmailLoginBinding) getBinding()).actionButton.setOnClickListener(new EmailValidationClickListener(this, 3));
        LiveData validationState = ((ESignatureEmailValidationViewModel) this.viewModel.getValue()).getResult();
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so a
        // recreated view registers anew without feeding a dead view.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        EmailOtpInputHandler observer = new EmailOtpInputHandler(this, 1);
        // Each value posted to the view model's result goes to a handler with code 1.
        validationState.observe(viewLifecycleOwner, observer::invoke);
    }

    /**
     * otp_validated is stored as a Boolean and otp_email as given, even when validation failed,
     * and navigateUp then pops this screen.
     */
    public final void closeWithResult(final String otpEmail, boolean otpValidated) {
        Pair[] pair = new Pair[2];
        pair[0] = new Pair("otp_validated", otpValidated ? Boolean.TRUE : Boolean.FALSE);
        pair[1] = new Pair("otp_email", otpEmail);
        Bundle bundle = BundleKt.bundleOf(pair);
        androidx.fragment.app.FragmentKt.setFragmentResult(this, "EmailValidation", bundle);
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp();
    }
}
