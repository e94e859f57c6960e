/*
 * Attaches the login fragment to dependency injection. Attaching builds a context wrapper bound to
 * the fragment and lazily creates one FragmentComponentManager per fragment. The login component
 * is fetched once but nothing is copied from it into the fragment. getContext, the layout inflater
 * and the default view-model factory all go through this setup rather than the bare host context.
 */
package com.branelor.auth.login.ui;


import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import login.LoginFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;



public abstract class Hilt_LoginFragment extends Fragment implements GeneratedComponentManager<Object> {

  /**
   * Built once from the base context on first attach; getContext returns it from then on.
   */
  public ContextWrapper componentManager;

  /**
   * Volatile so that readers outside the lock see either null or a complete manager.
   */
  public volatile FragmentComponentManager generatedComponentManager;

  public final Object componentLock = new Object();

  /**
   * Decides whether getContext may still return the wrapper after the base context is gone.
   */
  public boolean contextInitialized;

  /**
   * Guards the component lookup so that it runs once per fragment instance.
   */
  public boolean injected = false;


  public Hilt_LoginFragment() {
    super();
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // Guards against reattaching to a different activity: a second attach must resolve to the same
    // activity as the existing wrapper.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Runs after super.onAttach so super.getContext() is no longer null when the wrapper is built.
    initComponentManager();
    if (!injected) {
      injected = true;
      LoginFragmentComponent component = (LoginFragmentComponent) generatedComponent();
      LoginFragment fragment = (LoginFragment) this;
      // Throws NullPointerException if the component is null; no fields are assigned from it.
      component.getClass();
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    // The superclass call may route into onAttach(Activity) first; the injected flag stops a
    // second lookup.
    super.onAttach(context);
    initComponentManager();
    if (!injected) {
      injected = true;
      LoginFragmentComponent component = (LoginFragmentComponent) generatedComponent();
      LoginFragment fragment = (LoginFragment) this;
      component.getClass();
    }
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
          // Created under componentLock with a second null check, so two threads cannot create
          // separate managers.
          generatedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentManager.generatedComponent();
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, which stays the fallback for view-model creation.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      componentManager =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Only evaluated alongside the first wrapper creation; later calls leave it unchanged.
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Nullable
  @Override
  public final Context getContext() {
    // For example, with no base context and the flag false this returns null; otherwise the
    // wrapper is built if needed and returned.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    } else {
      initComponentManager();
      return componentManager;
    }
  }

}
