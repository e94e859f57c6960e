/*
 * Ties the e-signature disclosure agreement fragment to a dependency component and builds on
 * BaseFragment, not the view-model base. Both onAttach overloads first wrap the host context
 * through injectIfNecessary, then fetch the component once, guarded by the injected flag. The same
 * wrapper backs getContext and the cloned layout inflater. The view-model factory is wrapped by
 * DefaultViewModelFactories, so all three see the fragment's component.
 */
package com.branelor.forms.ui.details.answeroptions;

import dagger.hilt.internal.Preconditions;

import agreement.ESignatureDisclosureAgreementFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ESignatureDisclosureAgreementFragment<LayoutBinding extends ViewDataBinding> extends BaseFragment<LayoutBinding> implements GeneratedComponentManager<Object> {

    public ContextWrapper componentManager;
    public final Object componentLock = new Object();
    /**
     * Created lazily by generatedComponent(); volatile so that a manager published under
     * componentLock is seen by threads that skip the lock.
     */
    public volatile FragmentComponentManager generatedComponent;
    public boolean injected = false;
    public boolean contextChecked;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper manager = this.componentManager;
        // Passes on the first attach, when manager is null, or when the fragment is reattached to
        // the same activity; a different activity throws, because the existing wrapper would still
        // point at the old one.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        // Whichever overload runs first does the component lookup, and the flag stops the other
        // from repeating it.
        if (!injected) {
            injected = true;
            ESignatureDisclosureAgreementFragmentInjector injector = (ESignatureDisclosureAgreementFragmentInjector) this.generatedComponent();
            ESignatureDisclosureAgreementFragment fragment = (ESignatureDisclosureAgreementFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
        if (!injected) {
            injected = true;
            ESignatureDisclosureAgreementFragmentInjector injector = (ESignatureDisclosureAgreementFragmentInjector) this.generatedComponent();
            ESignatureDisclosureAgreementFragment fragment = (ESignatureDisclosureAgreementFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this inflater get a context wrapper tied to this fragment, so they
        // can reach the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNecessary() {
        if (componentManager == null) {
            // Uses super.getContext() because the overridden getContext() calls back into this
            // method.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the host context is gone and the fix flag was not set to
        // disabled; otherwise it returns the wrapper, building it first if needed.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        injectIfNecessary();
        return componentManager;
    }
}
