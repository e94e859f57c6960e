/*
 * Sets up dependency injection for the language selection fragment. When the fragment attaches, a
 * context wrapper bound to it is built once and a FragmentComponentManager is created lazily. The
 * permission checker is then read from that component into the subclass's permissionsManager
 * field. getContext and onGetLayoutInflater hand out fragment-bound wrappers instead of the raw
 * host context, and the view-model factory is wrapped through DefaultViewModelFactories. Both
 * onAttach overloads follow one order: superclass attach, then initComponentManager, then
 * injectFragment.
 */
package com.branelor.auth.login.ui;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.di.ActivityComponentImpl;

import app.download.PermissionChecker;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;



import login.LanguageSelectionFragmentComponent;

public abstract class Hilt_LanguageSelectionFragment extends Fragment
        implements GeneratedComponentManager<Object> {

    /**
     * Wrapper around the host context, created on the first attach and reused after that;
     * getContext returns this object.
     */
    public ContextWrapper componentManager;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    /**
     * When true, getContext keeps returning the wrapper even after the base context has become
     * null.
     */
    public boolean contextInitialized;

    /**
     * Set before the lookup so that the second onAttach overload in one attach does not inject
     * twice.
     */
    public boolean injected = false;


    public Hilt_LanguageSelectionFragment() {
        super();
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // On a repeated attach, the existing wrapper must lead back to this same activity; any
        // other activity fails the check and throws.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // super.onAttach(context) may call back into onAttach(Activity), so injection can be
        // reached twice; the injected flag keeps it to one run.
        initComponentManager();
        injectFragment();
    }

    // Views inflated by this fragment get a context wrapper bound to the fragment.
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
                    // Double-checked locking: only the first caller inside the lock creates the
                    // manager, so every caller shares one component.
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate, so view models the wrapper does not
        // build still come from the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same base context that was given to the wrapper, and set only on the
            // first call.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!injected) {
            injected = true;
            // The component is cast to ActivityComponentImpl, and the provider on its
            // viewModelComponent supplies the PermissionChecker stored in the subclass field.
            LanguageSelectionFragmentComponent component = (LanguageSelectionFragmentComponent) generatedComponent();
            ((LanguageSelectionFragment) this).permissionsManager = (PermissionChecker) ((ActivityComponentImpl) component).viewModelComponent.provider.get();
        }
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag is false; with the flag
        // true, the earlier wrapper is still returned after the base context goes away.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        } else {
            initComponentManager();
            return componentManager;
        }
    }

}
