/*
 * Connects a school's notifications fragment to Hilt. The first attach creates a context wrapper
 * bound to this fragment and reads whether the get-context fix is disabled, then injects through
 * NotificationsFragment_GeneratedInjector, which it casts from the component created on first use.
 * getContext and the cloned layout inflater both expose that wrapper, so lookups through the
 * fragment's context or its views reach the fragment component. The component is created once
 * under a lock, and the injected flag makes injection a one-time step.
 */
package com.branelor.media.notifications.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for a school's notifications screen: it wraps the context in the fragment's component, injects the
 * fragment on the first attach only and hands out the Hilt view-model factory.
 */
public abstract class Hilt_NotificationsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManagerHolder {
    /**
     * Despite its name this is the wrapped context; componentManager() returns the separate
     * FragmentComponentManager. It is never cleared, so the next attach can be checked against it.
     */
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment attached to a second activity fails this check, since the kept wrapper
        // resolves to the first activity.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // The wrapper and the flag are set together, once; later calls leave them unchanged.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null from the superclass means no host; the stale wrapper is returned only if the flag
        // disables the fix.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper of this fragment, so views it inflates see the
        // fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Lazy creation under componentLock; the volatile read avoids locking once the manager is set.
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

    protected void inject() {
        if (!injected) {
            // The flag is raised before the injector call, so a repeat attach never injects again.
            injected = true;
            ((NotificationsFragment_GeneratedInjector) generatedComponent()).injectNotificationsFragment(UnsafeCasts.<NotificationsFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Requests for Hilt view models go to Hilt's factory; all others go to the default factory
        // given as the second argument.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
