/*
 * Connects the rooms forms details fragment to a dependency component and routes its context,
 * layout inflater and view-model factory through that component. Each onAttach overload first
 * wraps the host context once in componentManager. It then fetches the component, and the injected
 * flag keeps that lookup to one run. generatedComponent builds a single FragmentComponentManager
 * under componentLock on first use. Code that reaches the fragment's context or inflated views
 * sees the wrapper, not the raw host.
 */
package com.branelor.forms.ui.details;

import dagger.hilt.internal.Preconditions;

import formsdi.RoomsFormsDetailsFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_RoomsFormsDetailsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {

    /**
     * Built once by injectIfNecessary and kept after the first attach; the onAttach(Activity)
     * check compares against it.
     */
    public ContextWrapper componentManager;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager generatedComponent;
    public boolean injected = false;
    /**
     * Holds the FragmentGetContextFix flag; when true, getContext keeps returning the wrapper even
     * after the host context is gone.
     */
    public boolean contextChecked;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper manager = this.componentManager;
        // The first attach passes because manager is null; a later attach to a different activity
        // fails this check with an exception, since componentManager still wraps the first one.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        if (!injected) {
            injected = true;
            RoomsFormsDetailsFragmentInjector injector = (RoomsFormsDetailsFragmentInjector) this.generatedComponent();
            RoomsFormsDetailsFragment fragment = (RoomsFormsDetailsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
        if (!injected) {
            injected = true;
            RoomsFormsDetailsFragmentInjector injector = (RoomsFormsDetailsFragmentInjector) this.generatedComponent();
            RoomsFormsDetailsFragment fragment = (RoomsFormsDetailsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                // The second null check inside the lock stops two threads from each creating a
                // manager, and volatile on the field makes the finished object visible to the
                // unlocked first check.
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNecessary() {
        if (componentManager == null) {
            // Calls super.getContext() and not getContext(), because the override below calls this
            // method and would otherwise recurse.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach contextChecked is false, so a detached fragment gets null here
        // instead of a wrapper around a null context.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        injectIfNecessary();
        return componentManager;
    }
}
