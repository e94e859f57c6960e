/*
 * Connects the staff user dialog, a DialogFragment, to dependency injection. On attach it builds
 * one fragment-bound context wrapper, then fetches the dialog's component once through a lazily
 * created FragmentComponentManager; no fields are injected from it. getContext returns the
 * wrapper, inflated views get their own fragment-bound wrapper, and the default view-model factory
 * is routed through DefaultViewModelFactories. initComponentManager must run before the component
 * is used, which both onAttach overloads ensure.
 */
package com.branelor.auth.login.ui;


import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import login.StaffUserDialogComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;



public abstract class Hilt_StaffUserDialog extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Cached context wrapper for the dialog, set on the first attach and reused after that.
     */
    public ContextWrapper componentManager;

    /**
     * Volatile backing field for the double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    /**
     * Lock object used only while creating generatedComponentManager.
     */
    public final Object componentLock = new Object();

    /**
     * If true, getContext returns the wrapper even once the base context is null.
     */
    public boolean contextInitialized;

    /**
     * Once true, later attaches skip the component lookup.
     */
    public boolean injected = false;


    public Hilt_StaffUserDialog() {
        super();
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // A retained dialog reattached to another activity would fail here, because the cached
        // wrapper resolves to the earlier activity.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            StaffUserDialogComponent component = (StaffUserDialogComponent) generatedComponent();
            StaffUserDialog dialog = (StaffUserDialog) this;
            // Throws NullPointerException when the component is null; nothing is read from it.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        // super.onAttach(context) may call onAttach(Activity) first; both paths share the injected
        // flag.
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            StaffUserDialogComponent component = (StaffUserDialogComponent) generatedComponent();
            StaffUserDialog dialog = (StaffUserDialog) this;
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
                    // The second null check inside the lock stops two threads from each creating a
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
        // The superclass factory is handed in as the delegate for view models the wrapper does not
        // supply.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Null is returned only if the base context is null and the flag is false, for example
        // before the first attach.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        } else {
            // If the wrapper does not exist yet, it is built here from the current base context.
            initComponentManager();
            return componentManager;
        }
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set in the same step as the wrapper, from the same base context.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

}
