/*
 * Connects a plain fragment to Hilt. The host context is wrapped once, the per-fragment component
 * is created lazily under a lock, and the fragment is marked injected on its first attach. The
 * injection block casts the component and this instance but sets no fields on the subclass.
 * getContext and onGetLayoutInflater hand out the wrapped context, so component lookups from the
 * fragment and its views reach this fragment's component.
 */
package com.branelor.notification.center.ui;


import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import notificationcenter.NotificationCenterFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;



public abstract class Hilt_NotificationCenterFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that double-checked creation in generatedComponent never exposes a partly built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads. Once true, the injection block is skipped for the rest of
     * this instance's life.
     */
    public boolean injected = false;
    public ContextWrapper componentManager;
    public boolean contextCreated;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach and on a reattach to the same activity. A different activity
        // fails the check.
        Preconditions.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager)
                        == activity, "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag is set before the component is resolved, so a repeated or re-entrant attach
        // skips this block.
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component or this instance is not the expected
            // type.
            NotificationCenterFragmentComponent component = (NotificationCenterFragmentComponent) generatedComponent();
            NotificationCenterFragment fragment = (NotificationCenterFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Follows the activity overload without the host check. The flag stops a second injection
        // when both overloads run.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            NotificationCenterFragmentComponent component = (NotificationCenterFragmentComponent) generatedComponent();
            NotificationCenterFragment fragment = (NotificationCenterFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the cloned inflater see a context wrapper around the inflater that
        // points at the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Before the first attach, or after detach with contextCreated false, this returns null.
        // Otherwise it returns the stored wrapper.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids the lock once the manager exists. The locked check stops two
        // threads from both creating one.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (componentManager == null) {
            // The first call fixes the wrapper. contextCreated is read from the fix flag for the
            // same host context.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses Hilt's fragment factory, with the superclass default as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
