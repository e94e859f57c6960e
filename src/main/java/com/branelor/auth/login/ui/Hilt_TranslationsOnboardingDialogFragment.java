/*
 * Hooks the translations onboarding dialog, a DialogFragment, into dependency injection. On attach
 * it wraps the host context once in a fragment-bound wrapper, lazily creates a
 * FragmentComponentManager, and looks up the dialog's component once without assigning anything
 * from it. getContext serves the cached wrapper, onGetLayoutInflater gives inflated views a fresh
 * fragment-bound wrapper, and getDefaultViewModelProviderFactory wraps the superclass factory.
 * Both onAttach overloads run the superclass call, then initComponentManager, then the one-time
 * component lookup, so the wrapper exists before the component is requested.
 */
package com.branelor.auth.login.ui;


import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import login.TranslationsOnboardingDialogFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;



public abstract class Hilt_TranslationsOnboardingDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Fragment-bound wrapper of the host context, created on the first attach and kept after that.
     */
    public ContextWrapper componentManager;

    /**
     * Volatile so a thread skipping the lock never sees a half-built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    /**
     * Guards the one-time creation of generatedComponentManager.
     */
    public final Object componentLock = new Object();

    /**
     * When true, getContext does not fall back to null once the base context is cleared.
     */
    public boolean contextInitialized;

    /**
     * Flipped before the lookup, so the lookup happens at most once per instance.
     */
    public boolean injected = false;


    public Hilt_TranslationsOnboardingDialogFragment() {
        super();
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // If a wrapper already exists, it must resolve to this activity; reattaching to another
        // activity fails the check and throws.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            TranslationsOnboardingDialogFragmentComponent component = (TranslationsOnboardingDialogFragmentComponent) generatedComponent();
            TranslationsOnboardingDialogFragment fragment = (TranslationsOnboardingDialogFragment) this;
            // Throws NullPointerException if the component is null; no field is set from it.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        // super.onAttach(context) may invoke onAttach(Activity), and the shared injected flag
        // keeps the lookup to a single run.
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            TranslationsOnboardingDialogFragmentComponent component = (TranslationsOnboardingDialogFragmentComponent) generatedComponent();
            TranslationsOnboardingDialogFragment fragment = (TranslationsOnboardingDialogFragment) this;
            component.getClass();
        }
    }

    // Views inflated by this dialog get a context wrapper bound to the fragment.
    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater componentInflater = super.onGetLayoutInflater(savedInstanceState);
        return componentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(componentInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    // Re-checked under the lock so that two racing threads still end up with one
                    // manager.
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory acts as the delegate for view models the wrapped factory does not
        // build.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag is false; otherwise the
        // wrapper is ensured and returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        } else {
            initComponentManager();
            return componentManager;
        }
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Taken from the same base context as the wrapper, and only when the wrapper is first
            // built.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

}
