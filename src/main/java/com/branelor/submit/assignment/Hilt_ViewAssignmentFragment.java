package com.branelor.submit.assignment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.A0_2;

import assignmentgen.ViewAssignmentFragment_GeneratedInjector;

import com.branelor.core.ui.BaseFragmentVM;

import components.ComponentProvider;

import contextfix.CollectionUtils;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import preconditions.FlowCollector;

import viewmodel.StreamContent;

/**
 * Hilt base for the view-assignment fragment. It wraps the context and injects on the first attach
 * only.
 */
public abstract class Hilt_ViewAssignmentFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements ComponentProvider {
    public l_2 componentManager;
    public boolean hasHiltContext;
    public volatile g_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void K(Activity activity) {
        this.k0 = true;
        l_2 contextWrapper = this.componentManager;
        // Re-attaching to a different activity fails here, since the existing wrapper is bound to
        // the earlier one.
        FlowCollector.checkState(contextWrapper == null || g_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Guarded so that injection runs once across both attach callbacks.
        if (!this.injected) {
            this.injected = true;
            ViewAssignmentFragment_GeneratedInjector viewAssignmentFragment_GeneratedInjector = (ViewAssignmentFragment_GeneratedInjector) c();
            ViewAssignmentFragment viewAssignmentFragment = (ViewAssignmentFragment) this;
            viewAssignmentFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final void L(Context context) {
        super.L(context);
        // super.L runs first, so the wrapper captures the newly attached base context.
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ViewAssignmentFragment_GeneratedInjector viewAssignmentFragment_GeneratedInjector = (ViewAssignmentFragment_GeneratedInjector) c();
            ViewAssignmentFragment viewAssignmentFragment = (ViewAssignmentFragment) this;
            viewAssignmentFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater R(Bundle bundle) {
        // The returned inflater resolves through this fragment's component wrapper.
        LayoutInflater inflater = super.R(bundle);
        return inflater.cloneInContext(new l_2(inflater, this));
    }

    @Override
    public final Object c() {
        // Lazy creation under componentLock. The volatile read avoids locking once the manager is
        // set.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new g_2(this);
                }
            }
        }
        return this.generatedComponentManager.c();
    }

    @Override
    public final A0_2 f() {
        // View models are created through a factory that wraps the superclass's factory.
        return StreamContent.createFactory(this, super.f());
    }

    // Lazily wraps the base context so lookups go through the fragment's component.
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new l_2(super.t(), this);
            this.hasHiltContext = CollectionUtils.hasHiltContext(super.t());
        }
    }

    @Override
    public final Context t() {
        if (super.t() == null && !this.hasHiltContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
