/*
 * Handles dependency injection for the username-and-password login fragment. On attach it creates
 * one fragment-bound context wrapper and lazily builds a FragmentComponentManager. It then sets
 * the subclass's permissionsManager field from a provider reached through the component.
 * getContext returns the cached wrapper, inflated views get a fragment-bound wrapper, and the
 * default view-model factory is routed through DefaultViewModelFactories. Each onAttach overload
 * calls the superclass, then initComponentManager, then injectFragment.
 */
package com.branelor.auth.login.ui.adapters;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.di.ActivityComponentImpl;


import signin.LoginUserPasswordFragmentComponent;

import app.download.PermissionsManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;



public abstract class Hilt_LoginUserPasswordFragment extends Fragment implements GeneratedComponentManager<Object> {

  /**
   * Context wrapper bound to this fragment, built on the first attach and reused by getContext.
   */
  public ContextWrapper componentManager;

  /**
   * Volatile for the lock-free first check in generatedComponent.
   */
  public volatile FragmentComponentManager generatedComponentManager;

  public final Object componentLock = new Object();

  /**
   * Lets getContext keep handing out the wrapper after the base context is gone.
   */
  public boolean contextInitialized;

  /**
   * Set at the start of injection so that a second attach call skips it.
   */
  public boolean injected = false;


  public Hilt_LoginUserPasswordFragment() {
    super();
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // A second attach is accepted only if the cached wrapper resolves to this activity; otherwise
    // the check throws.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentManager();
    injectFragment();
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    // Attaching the superclass first gives initComponentManager a real base context to wrap.
    super.onAttach(context);
    initComponentManager();
    injectFragment();
  }

  // Views inflated by this fragment get a context wrapper bound to the fragment.
  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater componentInflater = super.onGetLayoutInflater(savedInstanceState);
    return componentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(componentInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          // Built under the lock after a second null check, so every caller gets the same manager.
          generatedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentManager.generatedComponent();
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory stays available as the delegate of the wrapped factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      componentManager =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated only once, when the wrapper is first made.
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      injected = true;
      // The component is cast to ActivityComponentImpl, and its viewModelComponent provider
      // supplies the PermissionsManager assigned to the subclass.
      LoginUserPasswordFragmentComponent component = (LoginUserPasswordFragmentComponent) generatedComponent();
      ((LoginUserPasswordFragment) this).permissionsManager = (PermissionsManager) ((ActivityComponentImpl) component).viewModelComponent.provider.get();
    }
  }

  @Nullable
  @Override
  public final Context getContext() {
    // For example, after detach with the flag false this returns null; with the flag true the
    // stored wrapper is returned.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    } else {
      initComponentManager();
      return componentManager;
    }
  }

}
