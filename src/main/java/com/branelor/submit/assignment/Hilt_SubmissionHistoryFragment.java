/*
 * Injection base for the submission history fragment, built on BaseFragmentVM. Each onAttach
 * overload first makes sure a single context wrapper exists in componentManager. Then, the first
 * time only, it obtains the component from a FragmentComponentManager created lazily under
 * componentLock and casts this to SubmissionHistoryFragment. Afterwards getContext returns that
 * wrapper, layout inflation runs through a freshly wrapped inflater, and view models use a factory
 * obtained from DefaultViewModelFactories. Only the Activity overload verifies that a reattach
 * targets the same activity.
 */
package com.branelor.submit.assignment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.assignment.SubmissionHistoryFragmentComponent;

import com.branelor.core.ui.BaseFragmentVM;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SubmissionHistoryFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the base context, created on first need and never replaced.
     */
    public ContextWrapper componentManager;
    /**
     * Set alongside componentManager; when true, getContext keeps returning the wrapper even if
     * the fragment's own context is null.
     */
    public boolean hasHiltContext;
    /**
     * Read without the lock in generatedComponent, which volatile makes valid for the
     * double-checked pattern.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * One-shot guard for the component lookup shared by both onAttach overloads.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A first attach passes because componentManager is still null; a later attach must
        // resolve to the same activity or the precondition fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // Casting this requires the concrete subclass to be SubmissionHistoryFragment, else
            // ClassCastException on first attach.
            SubmissionHistoryFragmentComponent submissionHistoryFragment_GeneratedInjector = (SubmissionHistoryFragmentComponent) generatedComponent();
            SubmissionHistoryFragment submissionHistoryFragment = (SubmissionHistoryFragment) this;
            // getClass() is the only call made on the component, so a null component surfaces here
            // as NullPointerException.
            submissionHistoryFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // No activity check on this path; whatever context is attached first is the one the
        // wrapper keeps.
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            SubmissionHistoryFragmentComponent submissionHistoryFragment_GeneratedInjector = (SubmissionHistoryFragmentComponent) generatedComponent();
            SubmissionHistoryFragment submissionHistoryFragment = (SubmissionHistoryFragment) this;
            submissionHistoryFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater anew instead of using componentManager.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The manager is built at most once; the unlocked check skips the lock once it exists, and
        // the locked recheck handles a race.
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
        // Delegates to DefaultViewModelFactories, giving it the superclass's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily wraps the base context so lookups go through the fragment's component.
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before any wrapper exists hasHiltContext is false, so a detached fragment returns null
        // rather than creating a wrapper around a null context.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
