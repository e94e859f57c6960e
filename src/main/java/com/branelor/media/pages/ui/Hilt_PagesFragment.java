/*
 * Gives a plain Fragment its Hilt component: attach builds a context wrapper once and injects the
 * fragment once, and from then on getContext and the layout inflater resolve through that wrapper.
 * componentManager lazily creates the FragmentComponentManager whose component inject casts to
 * PagesFragment_GeneratedInjector. The view-model factory wraps the default one so that Hilt view
 * models can be created for this fragment.
 */
package com.branelor.media.pages.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for the pages fragment: it wraps the context in the fragment's component, injects the
 * fragment on the first attach only and hands out the Hilt view-model factory.
 */
public abstract class Hilt_PagesFragment extends Fragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach to the same activity passes and reuses the wrapper; attaching to a
        // different activity fails with IllegalStateException.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // Fragment.onAttach(Context) calls the Activity overload when the host is an activity, so
        // both bodies can run in one attach; initializeComponentContext and inject both tolerate
        // the second run.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // The wrapper and the fix flag are set at the first attach and kept for the fragment's
        // whole life.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When detached with the fix on, this returns null rather than a wrapper of the old
        // activity; with the fix disabled, it returns the wrapper built at the earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Guarded so that injection runs once across both attach callbacks. */
    protected void inject() {
        if (!injected) {
            // The flag is set before the call, so if injection throws, the fragment is not
            // injected again on a later attach.
            injected = true;
            ((PagesFragment_GeneratedInjector) generatedComponent()).injectPagesFragment(UnsafeCasts.<PagesFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
