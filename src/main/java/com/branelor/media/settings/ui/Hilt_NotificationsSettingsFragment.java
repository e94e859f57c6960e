package com.branelor.media.settings.ui;

import app.di.ActivityComponentImpl;

import app.download.PermissionChecker;

import app.notifications.settings.ParticipantNotFound;

import app.util.FlowCollector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.component.GeneratedComponentHolder;

import app.stream.StreamContent;

import app.collections.CollectionUtils;

/**
 * Base for the notifications settings fragment that owns a lazily created component and injects
 * the fragment once, on whichever onAttach runs first.
 */
public abstract class Hilt_NotificationsSettingsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentHolder {

    public ViewComponentManager.FragmentContextWrapper componentManager;
    public volatile FragmentComponentManager componentManagerHolder;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        // Marks the base lifecycle callback as handled.
        this.k0 = true;
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        boolean attachedToSameActivity = false;
        // A null wrapper means first attach; otherwise the new activity must match the one the
        // wrapper was built for, so a fragment kept across activities fails here.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            attachedToSameActivity = true;
        }
        FlowCollector.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Guarded by the injected flag, so calling it from both onAttach overloads still injects
        // only once.
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater wraps the fragment, so views inflated from it can reach the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes the unsynchronized read see a fully
        // built manager, and the lock stops two threads from each creating one.
        if (this.componentManagerHolder == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerHolder == null) {
                    this.componentManagerHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return StreamContent.hiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            // Built only once; later calls keep the first wrapper even if the base context
            // changes.
            this.componentManager = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = CollectionUtils.isDirectBootContext(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!this.injected) {
            // Set before resolving, so a failing lookup is not retried on a later attach.
            this.injected = true;
            ParticipantNotFound participantNotFound = (ParticipantNotFound) generatedComponent();
            ((NotificationsSettingsFragment) this).permissionChecker = (PermissionChecker) ((ActivityComponentImpl) participantNotFound).parentComponent.permissionCheckerProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // With a detached fragment this returns null unless the direct-boot flag was set at first
        // init, in which case the wrapper is still returned.
        if (super.getContext() != null || this.disableGetContextFix) {
            initComponentManager();
            return this.componentManager;
        }
        return null;
    }
}
