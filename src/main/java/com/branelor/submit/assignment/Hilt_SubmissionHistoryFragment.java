package com.branelor.submit.assignment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.A0_2;

import assignmentgen.SubmissionHistoryFragment_GeneratedInjector;

import com.branelor.core.ui.BaseFragmentVM;

import components.ComponentProvider;

import contextfix.CollectionUtils;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import preconditions.FlowCollector;

import viewmodel.StreamContent;

/**
 * Hilt base for the submission history fragment. It injects once and exposes a component-wrapped
 * context.
 */
public abstract class Hilt_SubmissionHistoryFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements ComponentProvider {
    public l_2 componentManager;
    public boolean hasHiltContext;
    public volatile g_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void K(Activity activity) {
        this.k0 = true;
        l_2 contextWrapper = this.componentManager;
        // Rejects a second attach to a different activity, because the existing wrapper would
        // still reference the first one.
        FlowCollector.checkState(contextWrapper == null || g_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Injection is guarded by the flag, so attaching through either callback injects only
        // once.
        if (!this.injected) {
            this.injected = true;
            SubmissionHistoryFragment_GeneratedInjector submissionHistoryFragment_GeneratedInjector = (SubmissionHistoryFragment_GeneratedInjector) c();
            SubmissionHistoryFragment submissionHistoryFragment = (SubmissionHistoryFragment) this;
            submissionHistoryFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final void L(Context context) {
        super.L(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            SubmissionHistoryFragment_GeneratedInjector submissionHistoryFragment_GeneratedInjector = (SubmissionHistoryFragment_GeneratedInjector) c();
            SubmissionHistoryFragment submissionHistoryFragment = (SubmissionHistoryFragment) this;
            submissionHistoryFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater R(Bundle bundle) {
        LayoutInflater inflater = super.R(bundle);
        return inflater.cloneInContext(new l_2(inflater, this));
    }

    @Override
    public final Object c() {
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
        // Wraps the superclass view-model factory so that view models are created through the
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
