package com.branelor.imageeditor;

import app.di.ViewModelComponentImpl;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseActivity;
import com.google.android.gms.internal.measurement.k1_2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import listeners.ContextAvailableListener;

import java.util.Map;
import java.util.Objects;

import flow.FlowCollector;

import hiltvm.HiltViewModelFactory;
import hiltvm.ViewModelFactoryEntryPoint;

import components.GeneratedComponentManager;

/**
 * Base for the image editor activity that builds the Hilt activity component and the view-model
 * factory.
 */
public abstract class Hilt_ImageEditorActivity<LayoutBinding extends ViewDataBinding> extends BaseActivity<LayoutBinding> implements GeneratedComponentManager {

    public final Object componentLock = new Object();
    public volatile ActivityComponentManager generatedComponentManager;
    public SavedStateHandleHolder componentManager;
    public boolean injected = false;

    public Hilt_ImageEditorActivity() {
        // Registered in the constructor so injection runs when the context becomes available,
        // before onCreate.
        addOnContextAvailableListener(new ContextAvailableListener(this, 3));
    }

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
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context appContext = getApplication();
        // The holder is only taken when the application itself provides components.
        if (appContext instanceof GeneratedComponentManager) {
            this.componentManager = componentManager().getSavedStateHandleHolder();
            // Creation extras are filled once and kept until onDestroy releases them.
            if (this.componentManager.extras == null) {
                this.componentManager.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            // Clearing the extras lets them be collected once the activity is gone.
            componentManager.extras = null;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory originalVMFactory = super.getDefaultViewModelProviderFactory();
        k1_2 vmFactoryBuilder = ((ViewModelComponentImpl) (ViewModelFactoryEntryPoint) FlowCollector.getEntryPoint(this, ViewModelFactoryEntryPoint.class)).internalFactoryFactory();

        // requireNonNull fails fast if the base activity gives no default factory.
        return new HiltViewModelFactory((Map) vmFactoryBuilder.H, Objects.requireNonNull(originalVMFactory), (ui.ViewModelComponentBuilder) vmFactoryBuilder.I);
    }

}
