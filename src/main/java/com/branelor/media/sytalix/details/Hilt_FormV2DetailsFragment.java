/*
 * Hilt base for FormV2DetailsFragment, built like the email validation base but injecting through
 * DetailsFragmentInjector. injectIfNeeded creates one context wrapper per instance, which both
 * onAttach overloads use before the one-time injection step. generatedComponent builds the
 * FragmentComponentManager lazily under a lock. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory all route through the wrapper or the Hilt factory, so
 * everything the fragment inflates or creates sees its component.
 */
package com.branelor.media.sytalix.details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.branelor.core.ui.BaseFragmentVM;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import app.survey.model.DetailsFragmentInjector;


public abstract class Hilt_FormV2DetailsFragment <LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager {

    public ContextWrapper componentManager;
    public boolean contextInjected;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager = this.componentManager;
        // A second attach whose activity differs from the one behind the existing wrapper fails
        // with IllegalStateException.
        Preconditions.checkState(viewComponentManager == null || FragmentComponentManager.findActivity(viewComponentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();

        // Inject once per instance.
        if (!this.injected) {
            this.injected = true;
            // A component that is not a DetailsFragmentInjector throws ClassCastException, a null
            // one makes getClass throw NullPointerException, and this must be a
            // FormV2DetailsFragment.
            DetailsFragmentInjector injector = (DetailsFragmentInjector) this.generatedComponent();
            FormV2DetailsFragment fragment = (FormV2DetailsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // No activity check runs here, and the shared injected flag stops the two overloads from
        // injecting twice for one instance.
        this.injectIfNeeded();

        if (!this.injected) {
            this.injected = true;
            DetailsFragmentInjector injector = (DetailsFragmentInjector) this.generatedComponent();
            FormV2DetailsFragment fragment = (FormV2DetailsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning in the wrapped context makes every view inflated for this fragment carry the
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read skips the lock once the manager exists, and the second null check
        // inside the lock stops two threads from each building one.
        if (this.generatedComponentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory from the superclass is kept as the fallback inside Hilt's fragment
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        // Only the first call builds the wrapper and records whether FragmentGetContextFix is
        // disabled, and later calls keep both values.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // This yields null only while no host context exists and contextInjected is false.
        // Otherwise it returns the wrapper, building it first if needed.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.injectIfNeeded();
        return this.componentManager;
    }
}
