/*
 * Prepares the phone login fragment for dependency injection. Attaching builds one fragment-bound
 * context wrapper, lazily creates a FragmentComponentManager, and copies a PermissionsManager from
 * the component into the subclass's permissionsManager field. getContext, layout inflation and the
 * default view-model factory all use this setup. The two onAttach overloads share one order:
 * superclass, then initComponentManager, then injectFragment.
 */
package com.branelor.auth.login.ui.adapters;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.di.ActivityComponentImpl;


import signin.LoginPhoneFragmentComponent;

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



public abstract class Hilt_LoginPhoneFragment extends Fragment implements GeneratedComponentManager<Object> {

  /**
   * Wrapped host context for this fragment, created once and returned by getContext.
   */
  public ContextWrapper componentManager;

  /**
   * Volatile, so generatedComponent can test it without locking.
   */
  public volatile FragmentComponentManager generatedComponentManager;

  public final Object componentLock = new Object();

  /**
   * When true, getContext still returns the wrapper after the base context has become null.
   */
  public boolean contextInitialized;

  /**
   * Makes injectFragment a no-op after its first run.
   */
  public boolean injected = false;


  public Hilt_LoginPhoneFragment() {
    super();
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // Allows a repeated attach only to the activity behind the cached wrapper; any other activity
    // makes the check throw.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentManager();
    injectFragment();
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    // The superclass call may reach onAttach(Activity) as well; injectFragment's flag keeps
    // injection to a single run.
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
          // The second check under componentLock stops two threads from each creating a manager.
          generatedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentManager.generatedComponent();
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory from the superclass is passed on as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      componentManager =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Computed only alongside the first wrapper, from the same base context.
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      injected = true;
      // The component is cast to ActivityComponentImpl, and the provider on its viewModelComponent
      // yields the PermissionsManager for the subclass field.
      LoginPhoneFragmentComponent component = (LoginPhoneFragmentComponent) generatedComponent();
      ((LoginPhoneFragment) this).permissionsManager = (PermissionsManager) ((ActivityComponentImpl) component).viewModelComponent.provider.get();
    }
  }

  @Nullable
  @Override
  public final Context getContext() {
    // With no base context and the flag false this returns null; in every other case the wrapper
    // is created if needed and returned.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    } else {
      initComponentManager();
      return componentManager;
    }
  }

}
