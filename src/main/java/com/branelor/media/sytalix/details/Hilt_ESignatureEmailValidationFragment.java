/*
 * Hilt base for ESignatureEmailValidationFragment: it wraps the fragment's context and layout
 * inflater with a Hilt context wrapper and supplies the Hilt view model factory. On attach,
 * injectIfNeeded builds the wrapper once, and the first onAttach to run fetches the fragment
 * component, guarded by the injected flag. generatedComponent lazily creates the
 * FragmentComponentManager under a lock, and getContext hands out the wrapper instead of the raw
 * host context.
 */
package com.branelor.media.sytalix.details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.branelor.core.ui.BaseFragmentVM;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import app.survey.model.FragmentInjector;


public abstract class Hilt_ESignatureEmailValidationFragment <LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager {

    public ContextWrapper componentManager;
    public boolean contextInjected;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager = this.componentManager;
        // Once a wrapper exists, a second attach to a different activity fails this check with
        // IllegalStateException, so an instance cannot be reused across activities.
        Preconditions.checkState(viewComponentManager == null || FragmentComponentManager.findActivity(viewComponentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();

        // Inject once per instance.
        if (!this.injected) {
            this.injected = true;
            // The cast to FragmentInjector and the getClass call fail fast if the component is of
            // another type or null. The cast of this requires the
            // ESignatureEmailValidationFragment subclass.
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            ESignatureEmailValidationFragment fragment = (ESignatureEmailValidationFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one runs no check against an earlier activity, and
        // the shared injected flag keeps the two overloads from injecting twice.
        this.injectIfNeeded();

        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            ESignatureEmailValidationFragment fragment = (ESignatureEmailValidationFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get a context wrapped with this fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets the unlocked read see a fully built manager, and componentLock
        // ensures only one manager is created if threads race.
        if (this.generatedComponentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ESignatureEmailValidationFragment's view model lazy calls this method, so its view model
        // is created through the Hilt-wrapped factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        // The body runs once per instance, and later calls keep the first wrapper, which is what
        // the check in onAttach(Activity) compares against.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // This returns null only while there is no host context and contextInjected is false. If
        // contextInjected is true, the wrapper is returned even after the host context is gone.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.injectIfNeeded();
        return this.componentManager;
    }
}
