/*
 * The sheet's context and injection are set up by one path shared by both attach overloads.
 * initializeComponentContext creates the component wrapper once, and injectIfNeeded casts the
 * component to the sheet's injector to inject the RemoveMessageFlagBottomSheetDialog subclass.
 * getContext returns that same wrapper. onGetLayoutInflater clones each inflater over a new one,
 * so dependency lookups go through this fragment's component. The wrapper and the injected flag
 * are never cleared here, so the first attach decides both for the fragment's lifetime.
 */
package com.branelor.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the remove-flag sheet: it wraps the context in the fragment's component,
 * injects the sheet on the first attach only and hands out the Hilt view-model factory.
 */
public abstract class Hilt_RemoveMessageFlagBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a manager stored by one thread is visible to the unlocked read in
     * generatedComponent on another.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper componentManager;
    /**
     * When true, getContext still returns the wrapper after detach instead of null.
     */
    public boolean contextCreated;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach from a different activity fails here. The first attach passes because
        // the wrapper is still null.
        Preconditions.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager)
                        == activity, "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The injected flag makes later attaches skip injection.
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every inflater gets its own wrapper, so views inflated in the sheet resolve through the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // With the fix enabled, a detached sheet returns null instead of its stale wrapper.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        // Creates the wrapper lazily when getContext runs before attach.
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                // This inner check under the lock keeps a single manager when two threads race
                // past the outer check.
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a failed injection is not attempted again on
            // reattach.
            injected = true;
            ((RemoveMessageFlagBottomSheetDialog_GeneratedInjector) generatedComponent())
                    .injectRemoveMessageFlagBottomSheetDialog((RemoveMessageFlagBottomSheetDialog) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models that Hilt does not provide fall back to the fragment's own default factory
        // passed here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
