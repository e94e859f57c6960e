package com.branelor.media.settings.ui;

import app.di.ActivityComponentImpl;

import app.download.PermissionChecker;

import app.notifications.settings.Listener;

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
 * Base for the settings fragment; same attach, component and context rules as the other generated
 * fragment bases, injecting a permission checker lookup and a string.
 */
public abstract class Hilt_SettingsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentHolder {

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
        // Null means first attach; a wrapper tied to a different activity trips the check below.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            attachedToSameActivity = true;
        }
        FlowCollector.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // The injected flag makes this a no-op on the second onAttach overload.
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
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field gives one manager per fragment even under
        // concurrent first calls.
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
        // The wrapper and the direct-boot flag are fixed on the first call only.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = CollectionUtils.isDirectBootContext(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!this.injected) {
            // Flag is set before the lookups, so a thrown lookup leaves the fragment marked
            // injected.
            this.injected = true;
            Listener listener = (Listener) generatedComponent();
            SettingsFragment fragment = (SettingsFragment) this;
            ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) listener;
            // The provider is resolved even though its value is not stored.
            PermissionChecker permissionChecker = (PermissionChecker) activityComponentImpl.parentComponent.permissionCheckerProvider.get();
            // Only this value is stored on the fragment.
            fragment.injectedString = (String) activityComponentImpl.singletonComponent.stringProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when detached unless the first init saw a direct-boot context.
        if (super.getContext() != null || this.disableGetContextFix) {
            initComponentManager();
            return this.componentManager;
        }
        return null;
    }
}
