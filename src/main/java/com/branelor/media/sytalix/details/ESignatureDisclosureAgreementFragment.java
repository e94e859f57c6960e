/*
 * Shows the e-signature disclosure screen and reports approval back to the screen that opened it.
 * onSetup copies questionId and questionPosition out of the navigation arguments, and
 * initListeners hooks the image button and the action button to DisclosureClickListener.
 * submitApproval packs the fields and the form argument into a fragment result under the key
 * "Approved", then pops this screen.
 */
package com.branelor.media.sytalix.details;

import android.os.Bundle;

import app.ui.binding3.ImageAndButtonBaseBinding;

import androidx.core.os.BundleKt;

import com.branelor.core.ui.BaseFragment;

import app.survey.model.DisclosureClickListener;
import app.survey.model.ESignatureDisclosureAgreementFragmentArgs;

import kotlin.jvm.internal.Reflection;

import kotlin.Pair;

import androidx.navigation.NavArgsLazy;

import com.branelor.media.sytalix.R;

public final class ESignatureDisclosureAgreementFragment extends BaseFragment<ImageAndButtonBaseBinding> {
    public static final int STABILITY = 0;

    /**
     * NavArgsLazy parses the arguments from requireArguments on first getValue, so reading it
     * before arguments are attached throws IllegalStateException.
     */
    public final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ESignatureDisclosureAgreementFragmentArgs.class), () -> requireArguments());
    public String approvedAt;
    public String questionId;
    public String questionPosition;

    public ESignatureDisclosureAgreementFragment() {
        super();
        approvedAt = "";
        questionId = "";
        questionPosition = "";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.esignature_disclosure_agreement_fragment;
    }

    @Override
    public final void onSetup() {
        // This must run after the arguments are set, and it replaces the empty defaults given in
        // the constructor.
        questionId = ((ESignatureDisclosureAgreementFragmentArgs) viewModel.getValue()).questionId;
        questionPosition = ((ESignatureDisclosureAgreementFragmentArgs) viewModel.getValue()).questionPosition;
    }

    /**
     * The two listeners differ only in their code: 0 for the image button and 1 for the action
     * button. What each code does is decided inside DisclosureClickListener.
     */
    @Override
    public final void initListeners() {
        (((ImageAndButtonBaseBinding)getBinding()).imageButton).setOnClickListener(new DisclosureClickListener(this, 0));
        ((ImageAndButtonBaseBinding)getBinding()).actionButton.setOnClickListener(new DisclosureClickListener(this, 1));
    }

    public final void submitApproval() {
        // The five entries are approvedAt, questionId, questionPosition, form and a TRUE
        // sourceDisclosureAgreement flag. approvedAt is sent with whatever the public field holds,
        // which is empty unless it is assigned after construction.
        Pair[] pair = new Pair[5];
        pair[0] = new Pair("approvedAt", this.approvedAt);
        pair[1] = new Pair("questionId", this.questionId);
        pair[2] = new Pair("questionPosition", this.questionPosition);
        pair[3] = new Pair("form", ((ESignatureDisclosureAgreementFragmentArgs) viewModel.getValue()).form);
        pair[4] = new Pair("sourceDisclosureAgreement", Boolean.TRUE);
        Bundle bundle = BundleKt.bundleOf(pair);
        // The result is queued under "Approved" before navigateUp, so a listener registered for
        // that key gets it once the previous screen resumes.
        androidx.fragment.app.FragmentKt.setFragmentResult(this, "Approved", bundle);
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp();
    }
}
