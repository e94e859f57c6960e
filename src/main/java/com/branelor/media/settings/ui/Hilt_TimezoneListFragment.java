package com.branelor.media.settings.ui;

import app.di.ActivityComponentImpl;

import app.download.PermissionChecker;

import app.notifications.settings.TimezoneListFragmentComponent;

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
 * Base for the timezone list fragment; injection is inlined into both onAttach overloads rather
 * than shared in a method.
 */
public abstract class Hilt_TimezoneListFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentHolder {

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
        // First attach, or reattach to the same activity, passes; any other activity fails the
        // check.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            attachedToSameActivity = true;
        }
        FlowCollector.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Both overloads share this flag, so only the first to run performs the lookup.
        if (!this.injected) {
            this.injected = true;
            TimezoneListFragmentComponent timezoneListFragmentComponent = (TimezoneListFragmentComponent) generatedComponent();
            TimezoneListFragment fragment = (TimezoneListFragment) this;
            // The provider is resolved even though its value is not stored.
            PermissionChecker permissionChecker = (PermissionChecker) ((ActivityComponentImpl) timezoneListFragmentComponent).parentComponent.permissionCheckerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // Same one-time guard as the activity overload; keep the two blocks in step when changing
        // either.
        if (!this.injected) {
            this.injected = true;
            TimezoneListFragmentComponent timezoneListFragmentComponent = (TimezoneListFragmentComponent) generatedComponent();
            TimezoneListFragment fragment = (TimezoneListFragment) this;
            // The provider is resolved even though its value is not stored.
            PermissionChecker permissionChecker = (PermissionChecker) ((ActivityComponentImpl) timezoneListFragmentComponent).parentComponent.permissionCheckerProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Volatile field plus lock ensures one manager is created and safely published.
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
            // Created once; later attaches reuse this wrapper.
            this.componentManager = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = CollectionUtils.isDirectBootContext(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment yields null unless the direct-boot flag was set.
        if (super.getContext() != null || this.disableGetContextFix) {
            initComponentManager();
            return this.componentManager;
        }
        return null;
    }
}
