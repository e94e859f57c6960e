/*
 * Wraps the host context once per instance and hands that wrapper out through getContext, building
 * the Hilt fragment component lazily on first request. Either onAttach overload leads to
 * initComponentManager and then injectFragment, and the injected flag makes repeat calls do
 * nothing. Inflation and the view-model factory are routed through Hilt as well.
 */
package com.branelor.core.webbrowser;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;



/**
 * Base for WebBrowserFragment that routes context and inflation through a fragment-bound wrapper;
 * the fragment has no injected fields.
 */
public abstract class Hilt_WebBrowserFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentManager;

    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    public boolean contextInitialized;

    public boolean injected = false;


    public Hilt_WebBrowserFragment() {
        super();
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // The first attach passes because the wrapper is still null; a later attach to a different
        // activity fails this check.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initComponentManager();
        injectFragment();
    }

    // Views inflated by this fragment get a context wrapper bound to the fragment.
    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater componentInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the inflater's setup but makes inflated views see the fragment-bound
        // wrapper as their context.
        return componentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(componentInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets a thread that skips the lock see a fully
        // built manager, and the lock keeps two threads from each building one.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When Hilt's getContext fix is disabled this is true, so getContext keeps returning
            // the wrapper even after the host context is gone; otherwise it is false and
            // getContext returns null once detached.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!injected) {
            // Nothing to inject; the flag keeps the same once-per-instance shape as the other
            // Hilt_ bases.
            injected = true;
        }
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Before the first attach, super.getContext() is null and contextInitialized is false, so
        // this returns null without building a wrapper.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        } else {
            initComponentManager();
            return componentManager;
        }
    }

}
