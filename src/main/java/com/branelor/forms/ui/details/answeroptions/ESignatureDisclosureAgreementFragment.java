/*
 * Shows an e-signature disclosure agreement screen and, on approval, reports the question it
 * belongs to back to the previous destination before navigating up. Navigation arguments are read
 * lazily through viewModelDelegate. loadQuestionArgs copies the question id and position into
 * fields that sendApprovedResult later bundles.
 */
package com.branelor.forms.ui.details.answeroptions;

import kotlin.Pair;

import app.forms.FragmentAccessor;

import formsbinding.ESignatureDisclosureAgreementBinding;

import forms.ui.answeroptions.ESignatureDisclosureAgreementFragmentArgs;
import forms.ui.answeroptions.FragmentClickListener;

import androidx.navigation.NavArgsLazy;

import androidx.fragment.app.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;

import androidx.core.os.BundleKt;

import kotlin.jvm.internal.Reflection;

public final class ESignatureDisclosureAgreementFragment extends Hilt_ESignatureDisclosureAgreementFragment<ESignatureDisclosureAgreementBinding> {
    public static final int $stable = 0;

    @Override // com.branelor.core.ui.BaseFragment
    public final int getLayoutId() {
        return 2131558694;
    }

    /**
     * Resolves ESignatureDisclosureAgreementFragmentArgs from the fragment's navigation arguments
     * on the first getValue() and reuses that result afterwards.
     */
    public final NavArgsLazy viewModelDelegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ESignatureDisclosureAgreementFragmentArgs.class), new FragmentAccessor(3, this));

    /**
     * Starts empty; sendApprovedResult sends whatever it holds at that moment.
     */
    public String approvedAt = "";

    public String questionId = "";

    public String questionPosition = "";

    @Override
    public final void loadQuestionArgs() {
        this.questionId = ((ESignatureDisclosureAgreementFragmentArgs)this.viewModelDelegate.getValue()).getQuestionId();
        this.questionPosition = ((ESignatureDisclosureAgreementFragmentArgs)this.viewModelDelegate.getValue()).getQuestionPosition();
    }

    @Override
    public final void setClickListeners() {
        ((ESignatureDisclosureAgreementBinding)this.getBinding()).primaryButton.setOnClickListener(new FragmentClickListener(this, 0));
        ((ESignatureDisclosureAgreementBinding)this.getBinding()).secondaryButton.setOnClickListener(new FragmentClickListener(this, 1));
    }

    public final void sendApprovedResult() {
        Pair[] values = new Pair[]{new Pair("approvedAt", this.approvedAt), new Pair("questionId", this.questionId), new Pair("questionPosition", this.questionPosition), new Pair("form", ((ESignatureDisclosureAgreementFragmentArgs)this.viewModelDelegate.getValue()).getForm()), new Pair("sourceDisclosureAgreement", Boolean.TRUE)};
        // The result is stored under the key "Approved" before navigateUp, so it is already
        // waiting when the previous destination's listener for that key becomes active.
        FragmentKt.setFragmentResult(this, "Approved", BundleKt.bundleOf(values));
        NavHostFragment.findNavController(this).navigateUp();
    }
}
