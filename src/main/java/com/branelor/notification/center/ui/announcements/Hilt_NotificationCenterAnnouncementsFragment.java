/*
 * Connects the announcements fragment to Hilt. On attach it wraps the host context once and
 * creates the per-fragment component on first use under a lock. It then marks the fragment
 * injected, which happens at most once per instance. The injection block casts the component and
 * this instance but writes no fields. getContext and the cloned inflater both return the wrapped
 * context, so lookups from the fragment and its views resolve to this fragment's component.
 */
package com.branelor.notification.center.ui.announcements;


import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import announcements.NotificationCenterAnnouncementsFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;



public abstract class Hilt_NotificationCenterAnnouncementsFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile to pair with the lock in generatedComponent, so a reader that skips the lock still
     * sees a complete manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads. Set once, it stays true for the rest of this instance's
     * life.
     */
    public boolean injected = false;
    public ContextWrapper componentManager;
    public boolean contextCreated;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // componentManager is null only before the first wrap. After that, the attach must be to
        // the activity already wrapped.
        Preconditions.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager)
                        == activity, "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag is written first, so a later attach, or the second overload, leaves the block
        // untouched.
        if (!injected) {
            injected = true;
            // A component or instance of another type fails these casts with ClassCastException.
            NotificationCenterAnnouncementsFragmentComponent component =
                    (NotificationCenterAnnouncementsFragmentComponent) generatedComponent();
            NotificationCenterAnnouncementsFragment fragment = (NotificationCenterAnnouncementsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The same sequence as the activity overload minus the host check. Injection still happens
        // at most once through the shared flag.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            NotificationCenterAnnouncementsFragmentComponent component =
                    (NotificationCenterAnnouncementsFragmentComponent) generatedComponent();
            NotificationCenterAnnouncementsFragment fragment = (NotificationCenterAnnouncementsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper around the inflater, so they resolve to the
        // fragment component rather than the bare activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only when the host context is null and contextCreated is false. In every
        // other case it returns the first wrapper made.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // The double check creates the manager once even if several threads ask at the same time.
        // Later calls skip the lock.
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
        // Wraps once, from the context the host provides at that moment. contextCreated takes the
        // fix flag read from that same context.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass default, which stays as the fallback for
        // other view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
