/*
 * Connects a dialog fragment to Hilt. It wraps the host context once and creates the per-fragment
 * component lazily under a lock. It also marks the fragment injected on its first attach. The
 * injection block casts the component and this instance but assigns no fields, so the subclass
 * gets no members from it. getContext and the cloned inflater expose the wrapped context, so
 * lookups from the dialog and its views reach the fragment component.
 */
package com.branelor.notification.center.ui;


import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import notificationcenter.NotificationCenterErrorDialogComponent;


import dagger.hilt.android.internal.managers.FragmentComponentManager;



public abstract class Hilt_NotificationCenterErrorDialog extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the locked creation in generatedComponent is seen fully built by threads
     * that skip the lock.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * One flag shared by both onAttach overloads, so the injection block runs once per instance
     * however many attaches occur.
     */
    public boolean injected = false;
    public ContextWrapper componentManager;
    public boolean contextCreated;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // After the first wrap, attaching to a different activity fails here. Reattaching to the
        // same activity passes.
        Preconditions.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager)
                        == activity, "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Set before the component is fetched, so the other overload or a later attach skips this
        // block.
        if (!injected) {
            injected = true;
            // The casts fail with ClassCastException if the component is another type or this is
            // not a NotificationCenterErrorDialog.
            NotificationCenterErrorDialogComponent component = (NotificationCenterErrorDialogComponent) generatedComponent();
            NotificationCenterErrorDialog dialog = (NotificationCenterErrorDialog) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Same as the activity overload without the host check. If both overloads run, the flag
        // makes the second one a no-op.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            NotificationCenterErrorDialogComponent component = (NotificationCenterErrorDialogComponent) generatedComponent();
            NotificationCenterErrorDialog dialog = (NotificationCenterErrorDialog) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context is a wrapper around the inflater, so views inflated here resolve to
        // the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only when the host context is absent and contextCreated is false. Otherwise
        // it returns the first wrapper made.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller that takes the lock creates the manager.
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
            // Wraps only once. contextCreated records the context-fix flag read at that moment,
            // and getContext consults it later.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory, built around the superclass factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
