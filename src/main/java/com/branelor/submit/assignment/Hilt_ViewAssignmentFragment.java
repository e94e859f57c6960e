/*
 * Dependency-injection base for the view-assignment fragment. On either onAttach overload it
 * builds the context wrapper once, then, if injected is still false, resolves the component
 * through generatedComponent and casts this to ViewAssignmentFragment. generatedComponent creates
 * a single FragmentComponentManager lazily with double-checked locking on componentLock.
 * getContext serves the cached wrapper, inflation uses a newly wrapped inflater, and the default
 * view-model factory is routed through DefaultViewModelFactories. The Activity overload alone
 * checks that a repeated attach names the same activity.
 */
package com.branelor.submit.assignment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.assignment.ViewAssignmentFragmentComponent;

import com.branelor.core.ui.BaseFragmentVM;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ViewAssignmentFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Context wrapper cached by ensureComponentManager; it is not rebuilt on reattach.
     */
    public ContextWrapper componentManager;
    /**
     * Records the FragmentGetContextFix answer; when true, getContext returns the wrapper even
     * once the base context is gone.
     */
    public boolean hasHiltContext;
    /**
     * Marked volatile so the lock-free read in generatedComponent is valid.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the lookup so the injection block runs once per instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A second attach with a different activity fails this precondition, because the wrapper
        // from the first attach is kept.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // Both this lookup and the cast of this assume the concrete class is
            // ViewAssignmentFragment; otherwise ClassCastException on first attach.
            ViewAssignmentFragmentComponent viewAssignmentFragment_GeneratedInjector = (ViewAssignmentFragmentComponent) generatedComponent();
            ViewAssignmentFragment viewAssignmentFragment = (ViewAssignmentFragment) this;
            // getClass() here only dereferences the component, throwing NullPointerException if it
            // is null.
            viewAssignmentFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(Context) runs first, so the wrapper captures the newly attached base context.
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ViewAssignmentFragmentComponent viewAssignmentFragment_GeneratedInjector = (ViewAssignmentFragmentComponent) generatedComponent();
            ViewAssignmentFragment viewAssignmentFragment = (ViewAssignmentFragment) this;
            viewAssignmentFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper per call, built from the inflater rather than taken from
        // componentManager.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and again inside it, so concurrent first calls still
        // create just one manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory via DefaultViewModelFactories.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily wraps the base context so lookups go through the fragment's component.
    public final void ensureComponentManager() {
        // Runs its body once; the base context seen at that moment is the one the wrapper keeps.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A null base context returns null unless a wrapper was already made with hasHiltContext
        // true, in which case the cached wrapper is returned.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
