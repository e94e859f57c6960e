/*
 * Connects the messages bottom sheet to Hilt. The host context is wrapped once, the per-fragment
 * component is built lazily under a lock, and the sheet is marked injected on its first attach.
 * The injection block casts the component and this instance but assigns nothing to the sheet.
 * getContext and onGetLayoutInflater supply the wrapped context, so lookups from the sheet and the
 * views it inflates reach the fragment component.
 */
package com.branelor.notification.center.ui.messages;


import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import messages.NotificationCenterMessagesBottomSheetComponent;


import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;



public abstract class Hilt_NotificationCenterMessagesBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that once generatedComponent publishes the manager, reads outside the lock see
     * it fully constructed.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads consult this one flag, so the injection block runs at most once per
     * instance.
     */
    public boolean injected = false;
    public ContextWrapper componentManager;
    public boolean contextCreated;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the sheet is attached again to another activity, this throws with the message shown.
        // The same activity passes.
        Preconditions.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager)
                        == activity, "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag is set before the component is resolved, so any later attach skips straight
        // past.
        if (!injected) {
            injected = true;
            // The casts throw ClassCastException if the component is another type or this is not a
            // NotificationCenterMessagesBottomSheet.
            NotificationCenterMessagesBottomSheetComponent component =
                    (NotificationCenterMessagesBottomSheetComponent) generatedComponent();
            NotificationCenterMessagesBottomSheet sheet = (NotificationCenterMessagesBottomSheet) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The same steps as the activity overload without the host comparison. The shared flag
        // still prevents a second injection.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            NotificationCenterMessagesBottomSheetComponent component =
                    (NotificationCenterMessagesBottomSheetComponent) generatedComponent();
            NotificationCenterMessagesBottomSheet sheet = (NotificationCenterMessagesBottomSheet) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper around the original, so the sheet's views resolve
        // to the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // With no host context and contextCreated false, this returns null. Otherwise it returns
        // the wrapper created earlier, or creates it now.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock keeps two racing first calls from building
        // separate managers.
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
        // The wrapper is made once. Later calls keep it even if the host context changes, and
        // onAttach's check relies on that.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns Hilt's fragment factory, which delegates to the superclass default for view
        // models it does not handle.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
