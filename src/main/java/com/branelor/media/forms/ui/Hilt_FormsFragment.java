/*
 * Hooks the forms fragment into Hilt. On attach it wraps the host context around the fragment's
 * component and makes the component exist, then serves that wrapper from getContext and from a
 * cloned inflater to the fragment's views. The view-model factory is Hilt's, wrapping the base
 * class's own, so FormsViewModel gets its constructor dependencies from the component. The context
 * wrapper and the component manager are kept in separate fields: initComponentManager fills the
 * first on attach or on the first getContext call, and generatedComponent creates the second on
 * its first call.
 */
package com.branelor.media.forms.ui;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for the school's forms tab; the attach path only builds the component, as nothing is injected
 * into the fragment.
 */
public abstract class Hilt_FormsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {

    /**
     * The wrapper that getContext returns; null until initComponentManager first runs, and never
     * reset here.
     */
    public ContextWrapper componentManager;
    public volatile FragmentComponentManager componentManagerHolder;
    public final Object componentManagerLock = new Object();
    /**
     * Read from the first context only; when true, getContext keeps returning the wrapper after
     * the host context is gone.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        boolean attachedToSameActivity = false;
        // First attach or the same activity passes; a different activity fails the check.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            attachedToSameActivity = true;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the activity check, so a first attach builds the wrapper from the new host;
        // on later attaches it does nothing.
        initComponentManager();
        // One-time guard shared by both onAttach overloads.
        if (!this.injected) {
            this.injected = true;
            // Calling generatedComponent here creates the fragment component during attach; the
            // cast throws ClassCastException if that component does not implement
            // FormsFragmentInjector.
            FormsFragmentInjector formsFragmentInjector = (FormsFragmentInjector) generatedComponent();
            FormsFragment fragment = (FormsFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one makes no same-activity check before building the
        // wrapper.
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            FormsFragmentInjector formsFragmentInjector = (FormsFragmentInjector) generatedComponent();
            FormsFragment fragment = (FormsFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see a context wrapped around the fragment's
        // component, built on the inflater's own context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile holder gives a single manager per fragment.
        if (this.componentManagerHolder == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerHolder == null) {
                    this.componentManagerHolder = new FragmentComponentManager(this);
                }
            }
        }
        // Delegates to the single manager, so every call returns that manager's component.
        return this.componentManagerHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the base one, so HiltViewModel classes get injected dependencies
        // and others fall back to the base factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            // Built once; the direct-boot flag is captured from the same first context.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Detached fragments get null unless the first init saw a direct-boot context.
        if (super.getContext() != null || this.disableGetContextFix) {
            initComponentManager();
            // The wrapper, not the raw host context, is returned, so lookups through getContext
            // reach the fragment's component.
            return this.componentManager;
        }
        return null;
    }
}
