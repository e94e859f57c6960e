/*
 * Supplies the Hilt plumbing that MainActivity needs: a lazily built activity component manager, a
 * one-time field injection, a saved-state holder for activity-retained scope, and a view-model
 * factory. The constructor's context listener calls inject(), which gets the component through
 * componentManager() and casts it to MainActivity_GeneratedInjector. onCreate then fills the
 * holder, and onDestroy clears it.
 */
package com.branelor.app.main.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for MainActivity that builds the Hilt activity component, injects the activity's fields
 * and hands out the Hilt view-model factory.
 */
public abstract class Hilt_MainActivity<LayoutBinding extends ViewDataBinding> extends BaseActivity<LayoutBinding> implements GeneratedComponentManagerHolder {

    /**
     * Monitor that guards the one-time creation of generatedComponentManager in
     * componentManager().
     */
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager generatedComponentManager;
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Makes inject() run its body at most once, so any later call does nothing.
     */
    public boolean injected = false;

    public Hilt_MainActivity() {
        super();
        // Registered in the constructor so injection runs when the context becomes available,
        // before onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    /**
     * The activity-retained component's SavedStateHandle comes from this activity's creation
     * extras; they are set once and released in onDestroy.
     */
    private void initSavedStateHandleHolder() {
        // If the application is not a Hilt component holder, savedStateHandleHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder is invalid, so a holder that already has extras
            // keeps them.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is still null when initSavedStateHandleHolder skipped the application check,
        // so clearing is skipped too.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked lazy creation; volatile makes the manager visible across threads.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return generatedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        // inject() casts the object returned here to MainActivity_GeneratedInjector.
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injector runs, so a call that re-enters inject() during
            // injection does not inject twice.
            injected = true;
            ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory in as the delegate for view models that Hilt does not
        // supply.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
