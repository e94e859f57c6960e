/*
 * Base class that wires dependency injection into the submit-assignment fragment. Both onAttach
 * overloads create the context wrapper once through ensureComponentManager, then use the injected
 * flag to fetch the component and cast this to SubmitAssignmentFragment a single time.
 * generatedComponent builds its FragmentComponentManager lazily under componentLock. getContext
 * returns the cached wrapper, onGetLayoutInflater clones the inflater into a new wrapper, and
 * getDefaultViewModelProviderFactory defers to DefaultViewModelFactories. Unlike the other
 * overrides here, onGetLayoutInflater is not final, so a subclass may replace it.
 */
package com.branelor.submit.assignment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.assignment.SubmitAssignmentFragmentComponent;

import com.branelor.core.ui.BaseFragmentVM;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SubmitAssignmentFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Stored wrapper returned by getContext; assigned only once.
     */
    public ContextWrapper componentManager;
    /**
     * Captured from FragmentGetContextFix at wrapper creation; while true, getContext skips the
     * null-base-context early return.
     */
    public boolean hasHiltContext;
    /**
     * volatile lets generatedComponent test it outside componentLock and still see a completely
     * constructed manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps the component lookup from running twice when both attach callbacks fire or the
     * fragment reattaches.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Passes on first attach because no wrapper exists yet; afterwards the wrapper's activity
        // must be the one now supplied.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The component is taken from generatedComponent, and this must really be a
            // SubmitAssignmentFragment for the cast to succeed.
            SubmitAssignmentFragmentComponent submitAssignmentFragment_GeneratedInjector = (SubmitAssignmentFragmentComponent) generatedComponent();
            SubmitAssignmentFragment submitAssignmentFragment = (SubmitAssignmentFragment) this;
            // A null component would make this getClass() call throw NullPointerException; nothing
            // else is done with it.
            submitAssignmentFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created after super.onAttach(Context) so that super.getContext() already returns the attached base
        // context.
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            SubmitAssignmentFragmentComponent submitAssignmentFragment_GeneratedInjector = (SubmitAssignmentFragmentComponent) generatedComponent();
            SubmitAssignmentFragment submitAssignmentFragment = (SubmitAssignmentFragment) this;
            submitAssignmentFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone gets its own new wrapper built from the inflater, separate from
        // componentManager.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Unlocked fast path once the manager exists; under the lock the second null check makes
        // sure only one manager is ever created.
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
        // The factory returned is whatever DefaultViewModelFactories builds around the
        // superclass's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily wraps the base context so lookups go through the fragment's component.
    public final void ensureComponentManager() {
        // No-op after the first call, so a later base context is never picked up.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // hasHiltContext only becomes true inside ensureComponentManager, so with no wrapper yet
        // and a null base context this returns null.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
