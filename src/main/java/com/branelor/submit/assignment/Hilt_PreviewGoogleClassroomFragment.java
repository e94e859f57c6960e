package com.branelor.submit.assignment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.A0_2;

import assignmentgen.PreviewGoogleClassroomFragment_GeneratedInjector;

import com.branelor.core.ui.BaseFragmentVM;

import components.ComponentProvider;

import contextfix.CollectionUtils;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import preconditions.FlowCollector;

import viewmodel.StreamContent;

/**
 * Hilt base for the Google Classroom preview fragment. It wraps the context and injects once on
 * first attach.
 */
public abstract class Hilt_PreviewGoogleClassroomFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements ComponentProvider {
    public l_2 componentManager;
    public boolean hasHiltContext;
    public volatile g_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Attach callback that takes an Activity. It sets k0 directly and does not call super.
     */
    @Override
    public final void K(Activity activity) {
        this.k0 = true;
        l_2 contextWrapper = this.componentManager;
        // A retained fragment re-attached to a new activity would keep a wrapper that points at
        // the old one. This check rejects that case.
        FlowCollector.checkState(contextWrapper == null || g_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The injected flag makes injection happen once, even when both attach callbacks run.
        if (!this.injected) {
            this.injected = true;
            PreviewGoogleClassroomFragment_GeneratedInjector previewGoogleClassroomFragment_GeneratedInjector = (PreviewGoogleClassroomFragment_GeneratedInjector) c();
            PreviewGoogleClassroomFragment previewGoogleClassroomFragment = (PreviewGoogleClassroomFragment) this;
            previewGoogleClassroomFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final void L(Context context) {
        super.L(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            PreviewGoogleClassroomFragment_GeneratedInjector previewGoogleClassroomFragment_GeneratedInjector = (PreviewGoogleClassroomFragment_GeneratedInjector) c();
            PreviewGoogleClassroomFragment previewGoogleClassroomFragment = (PreviewGoogleClassroomFragment) this;
            previewGoogleClassroomFragment_GeneratedInjector.getClass();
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
