/*
 * Injects the image editor activity's dependencies and keeps its saved-state holder for the
 * activity's lifetime. The constructor registers a listener so that inject() runs when the
 * activity's context becomes available. componentManager() creates a single
 * ActivityComponentManager under componentLock on first use. onCreate fetches the saved-state
 * holder and gives it view-model creation extras if it is invalid, and onDestroy clears it.
 */
package com.branelor.imageeditor;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ImageEditorActivity<LayoutBinding extends ViewDataBinding> extends BaseActivity<LayoutBinding> implements GeneratedComponentManagerHolder {

    public final Object componentLock = new Object();
    public volatile ActivityComponentManager generatedComponentManager;
    public SavedStateHandleHolder componentManager;
    /**
     * Set before injection starts, so a repeated context-available callback does not inject twice.
     */
    public boolean injected = false;

    public Hilt_ImageEditorActivity() {
        // Registered in the constructor so that injected fields are set by the time subclass code
        // after super.onCreate runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ImageEditorActivity_GeneratedInjector) generatedComponent()).injectImageEditorActivity(UnsafeCasts.<ImageEditorActivity>unsafeCast(this));
        }
    }

    public final ActivityComponentManager componentManager() {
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
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context appContext = getApplication();
        // Only an application that is itself a component manager yields a holder; otherwise
        // componentManager stays null and onDestroy skips the clear.
        if (appContext instanceof GeneratedComponentManager) {
            this.componentManager = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default creation extras, so saved-state
            // handles can be built from it.
            if (this.componentManager.isInvalid()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
