package com.branelor.notification.center.ui.messages;

import app.di.ActivityComponentImpl;

import validation.Checks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import messages.NotificationCenterMessagesFragmentComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.schools.mapping.Mapper;

import viewmodel.StreamContent;

import compat.ContextUtils;

import components.GeneratedComponentHolder;

/**
 * Base for the messages fragment that builds its component lazily and sets its mapper once, on
 * first attach.
 */
public abstract class Hilt_NotificationCenterMessagesFragment extends Fragment implements GeneratedComponentHolder {
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean contextCreated;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach under another activity fails, as the cached wrapper still targets the
        // first.
        Checks.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager)
                        == activity, "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Repeated attaches reach here too, but the flag limits setup to one run.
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
        // Inflated views get a wrapper tied to this fragment so they can reach its component.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Null only when no context exists now and none did at wrap time.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation guarded by the lock produces exactly one manager.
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
            componentManager = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            contextCreated = ContextUtils.isContextAvailable(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // Set before setup, so a failure below is not retried on a later attach.
            injected = true;
            NotificationCenterMessagesFragmentComponent component =
                    (NotificationCenterMessagesFragmentComponent) generatedComponent();
            NotificationCenterMessagesFragment fragment = (NotificationCenterMessagesFragment) this;
            ((ActivityComponentImpl) component).getClass();
            // The mapper is built directly with argument 22 rather than taken from the component.
            fragment.mapper = new Mapper(22);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return StreamContent.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
