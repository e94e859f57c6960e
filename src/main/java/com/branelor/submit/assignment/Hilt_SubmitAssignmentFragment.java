package com.branelor.submit.assignment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.A0_2;

import assignmentgen.SubmitAssignmentFragment_GeneratedInjector;

import com.branelor.core.ui.BaseFragmentVM;

import components.ComponentProvider;

import contextfix.CollectionUtils;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import preconditions.FlowCollector;

import viewmodel.StreamContent;

/**
 * Hilt base for the submit-assignment fragment. It handles single-shot injection and context
 * wrapping.
 */
public abstract class Hilt_SubmitAssignmentFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements ComponentProvider {
    public l_2 componentManager;
    public boolean hasHiltContext;
    public volatile g_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void K(Activity activity) {
        this.k0 = true;
        l_2 contextWrapper = this.componentManager;
        // Throws if the fragment is re-attached to a different activity than the one its wrapper
        // was built for.
        FlowCollector.checkState(contextWrapper == null || g_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The flag is set before injection, so a later attach callback does not inject a second
        // time.
        if (!this.injected) {
            this.injected = true;
            SubmitAssignmentFragment_GeneratedInjector submitAssignmentFragment_GeneratedInjector = (SubmitAssignmentFragment_GeneratedInjector) c();
            SubmitAssignmentFragment submitAssignmentFragment = (SubmitAssignmentFragment) this;
            submitAssignmentFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final void L(Context context) {
        super.L(context);
        // The wrapper is created after super.L so that super.t() already returns the attached base
        // context.
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            SubmitAssignmentFragment_GeneratedInjector submitAssignmentFragment_GeneratedInjector = (SubmitAssignmentFragment_GeneratedInjector) c();
            SubmitAssignmentFragment submitAssignmentFragment = (SubmitAssignmentFragment) this;
            submitAssignmentFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater R(Bundle bundle) {
        // Inflation uses a context wrapper tied to this fragment's component.
        LayoutInflater inflater = super.R(bundle);
        return inflater.cloneInContext(new l_2(inflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking on componentLock means one component manager is created per
        // fragment.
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
        // The view-model factory is wrapped so view models get their dependencies from the
        // component.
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
