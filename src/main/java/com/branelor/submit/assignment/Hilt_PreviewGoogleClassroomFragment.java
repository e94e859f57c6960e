/*
 * Abstract fragment base that sets up dependency-injection plumbing around a data-binding
 * fragment. Both onAttach overloads call ensureComponentManager, which wraps the base context once
 * into componentManager. Then, guarded by injected, they fetch the component through
 * generatedComponent and cast this to PreviewGoogleClassroomFragment. generatedComponent lazily
 * creates one FragmentComponentManager under componentLock. getContext hands out the cached
 * wrapper rather than the base context, onGetLayoutInflater clones the inflater into a fresh
 * wrapper, and the view-model factory comes from DefaultViewModelFactories.
 */
package com.branelor.submit.assignment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.assignment.PreviewGoogleClassroomFragmentComponent;

import com.branelor.core.ui.BaseFragmentVM;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PreviewGoogleClassroomFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Cached context wrapper; set at most once by ensureComponentManager and then kept for the
     * life of this instance.
     */
    public ContextWrapper componentManager;
    /**
     * Holds the FragmentGetContextFix result read when the wrapper is made; while true, getContext
     * still returns the wrapper after the base context becomes null.
     */
    public boolean hasHiltContext;
    /**
     * volatile, so the unlocked null check in generatedComponent sees a manager fully published by
     * another thread.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Makes the component lookup in onAttach run once, even if both overloads or repeated attaches
     * call it.
     */
    public boolean injected = false;

    /**
     * Attach callback that takes an Activity. Its super call only marks the fragment as called.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Passes when no wrapper exists yet or the wrapper's activity is this same activity;
        // reattaching to a different activity fails with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The cast of this to PreviewGoogleClassroomFragment means only that class may extend
            // this base, or the first attach throws ClassCastException.
            PreviewGoogleClassroomFragmentComponent previewGoogleClassroomFragment_GeneratedInjector = (PreviewGoogleClassroomFragmentComponent) generatedComponent();
            PreviewGoogleClassroomFragment previewGoogleClassroomFragment = (PreviewGoogleClassroomFragment) this;
            // The component's only use here is getClass(), which throws NullPointerException if
            // generatedComponent returned null.
            previewGoogleClassroomFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            PreviewGoogleClassroomFragmentComponent previewGoogleClassroomFragment_GeneratedInjector = (PreviewGoogleClassroomFragmentComponent) generatedComponent();
            PreviewGoogleClassroomFragment previewGoogleClassroomFragment = (PreviewGoogleClassroomFragment) this;
            previewGoogleClassroomFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is built from the inflater on each call; the cached componentManager is
        // not reused for inflation.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // check stops two racing threads from each creating one.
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
        // The superclass's default factory is passed along to DefaultViewModelFactories, whose
        // result is what this fragment uses.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily wraps the base context so lookups go through the fragment's component.
    public final void ensureComponentManager() {
        // Later calls do nothing, so the wrapper stays bound to the first base context it saw.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // hasHiltContext starts false and is only set inside ensureComponentManager, so before the
        // first wrapper exists a null base context always yields null here.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
