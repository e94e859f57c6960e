/*
 * Connects the messages fragment to Hilt. On attach it wraps the host context once and builds the
 * per-fragment component lazily under a lock. It then runs injectIfNeeded a single time, which
 * sets the fragment's mapper. getContext and onGetLayoutInflater expose the wrapped context, so
 * the fragment and the views it inflates resolve to this component. Both onAttach overloads lead
 * into injectIfNeeded, and its flag stops a second injection.
 */
package com.branelor.notification.center.ui.messages;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.di.ActivityComponentImpl;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import messages.NotificationCenterMessagesFragmentComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.schools.mapping.Mapper;




public abstract class Hilt_NotificationCenterMessagesFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a completely built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper componentManager;
    public boolean contextCreated;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach or a reattach to the same activity. A different activity
        // throws.
        Preconditions.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager)
                        == activity, "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Skips the host check. Otherwise it matches the activity overload, and injectIfNeeded's
        // flag prevents a second injection.
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a wrapper context, so inflated views resolve to the fragment
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only with no host context and contextCreated false. Otherwise it returns
        // the first wrapper.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Unlocked check first, then a locked recheck, so exactly one manager is created.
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
            // Created once. contextCreated holds the fix flag read from the same host context.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // The flag is set first, so a second attach leaves the existing mapper in place.
            injected = true;
            // Casting the component to ActivityComponentImpl throws ClassCastException if it has
            // another type.
            NotificationCenterMessagesFragmentComponent component =
                    (NotificationCenterMessagesFragmentComponent) generatedComponent();
            NotificationCenterMessagesFragment fragment = (NotificationCenterMessagesFragment) this;
            ((ActivityComponentImpl) component).getClass();
            // The mapper is created directly with the argument 22 rather than read from the
            // component. Each injection therefore gets its own instance.
            fragment.mapper = new Mapper(22);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory, with the superclass default kept as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
