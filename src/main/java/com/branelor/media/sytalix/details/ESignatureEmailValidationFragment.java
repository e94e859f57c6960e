package com.branelor.media.sytalix.details;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import base.BaseViewModel;

import bindings.EmailValidationBinding;

import androidx.core.os.BundleKt;

import delegates.OwnerProducer;

import factories.DefaultFactoryProducer;

import formdetails.CreationExtrasProducer;
import app.survey.model.ESignatureEmailValidationFragmentArgs;
import app.survey.model.ESignatureEmailValidationViewModel;
import formdetails.EmailValidationCallback;
import app.survey.model.EmailValidationClickListener;
import formdetails.ViewModelStoreProducer;

import kotlin.jvm.internal.Reflection;

import lang.Lazy;
import lang.LazyThreadSafetyMode;
import lang.Pair;

import navigation.NavArgsLazy;

import observers.ObserverAdapter;

import app.forms.FragmentAccessor;

import utils.CollectionUtils;

import viewmodels.FragmentViewModels;

/**
 * Collects an e-mail address and a one-time code. The outcome is sent back to the previous screen
 * under the "EmailValidation" key.
 */
public final class ESignatureEmailValidationFragment extends Hilt_ESignatureEmailValidationFragment<EmailValidationBinding> {
    public static final int STABILITY = 0;

    public final ViewModelLazy viewModel$delegate;
    public final NavArgsLazy validationArgs;
    public String email;

    public ESignatureEmailValidationFragment() {
        super();
        FragmentAccessor ownerProducer = new FragmentAccessor(21, this);
        // Uses LazyThreadSafetyMode.NONE, so the owner is resolved without locking. It must only
        // be read from the main thread.
        Lazy owner = CollectionUtils.lazy(LazyThreadSafetyMode.NONE, new OwnerProducer(ownerProducer, 9));
        // The view model is created lazily and scoped to the owner above, not necessarily to this
        // fragment. The first call to getValue builds it.
        this.viewModel$delegate = FragmentViewModels.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ESignatureEmailValidationViewModel.class), new ViewModelStoreProducer(owner, 0), new CreationExtrasProducer(owner, 0), new DefaultFactoryProducer(this, owner, 29));
        this.validationArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ESignatureEmailValidationFragmentArgs.class), new FragmentAccessor(20, this));
        this.email = "";
    }

    @Override
    public final BaseViewModel getViewModel() {
        return (ESignatureEmailValidationViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.esignature_email_validation;
    }

    @Override
    public final void setupListeners() {
        ((EmailValidationBinding) getBinding()).emailContainer.setVisibility(View.VISIBLE);
        ((EmailValidationBinding) getBinding()).codeContainer.setVisibility(View.GONE);
        ((EmailValidationBinding) getBinding()).backButton.setOnClickListener(new EmailValidationClickListener(this, 0));
        ((EmailValidationBinding) getBinding()).sendCodeButton.setOnClickListener(new EmailValidationClickListener(this, 1));
        ((EmailValidationBinding) getBinding()).emailInput.setOnTextChanged(new EmailValidationCallback(this, 0));
        ((EmailValidationBinding) getBinding()).verifyButton.setOnClickListener(new EmailValidationClickListener(this, 2));
        ((EmailValidationBinding) getBinding()).resendButton.setOnClickListener(new EmailValidationClickListener(this, 3));
        LiveData validationState = ((ESignatureEmailValidationViewModel) this.viewModel$delegate.getValue()).validationState;
        // The observer is bound to the view lifecycle, so it detaches when the view is destroyed,
        // not when the fragment is.
        LifecycleOwner viewLifecycleOwner = B();
        EmailValidationCallback observer = new EmailValidationCallback(this, 1);
        ObserverAdapter observerAdapter = new ObserverAdapter(26, observer);
        validationState.e(viewLifecycleOwner, observerAdapter);
    }

    /**
     * The keys "otp_validated" and "otp_email" are what the receiver of "EmailValidation" reads. A
     * failed check still sends a result, with false.
     */
    public final void returnValidationResult(final String otpEmail, boolean otpValidated) {
        Pair[] pair = new Pair[2];
        pair[0] = new Pair("otp_validated", otpValidated ? Boolean.TRUE : Boolean.FALSE);
        pair[1] = new Pair("otp_email", otpEmail);
        Bundle bundle = BundleKt.bundleOf(pair);
        androidx.fragment.app.FragmentKt.setFragmentResult(this, "EmailValidation", bundle);
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp();
    }
}
