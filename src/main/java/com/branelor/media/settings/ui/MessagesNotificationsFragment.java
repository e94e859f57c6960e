/*
 * A screen with one switch that sets the "rooms-chat" notification preference for "email". Its
 * view model comes lazily from the fragment's own store through Hilt's factory. initListeners
 * wires the toolbar's back action and forwards each switch change to the view model. bindViewModel
 * hands the same instance to the data binding so the layout can read it, and getViewModel returns
 * it too, so all three paths share one object.
 */
package com.branelor.media.settings.ui;

import app.notifications.settings.ChatEmailEnabledViewModel;

import app.ui.controls.NavigationViewModel;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;

import com.branelor.media.settings.R;

import ui.binding.MessagesNotificationsFragmentBinding;
import ui.binding.MessagesNotificationsFragmentBindingImpl;

import kotlin.jvm.internal.Reflection;

public final class MessagesNotificationsFragment extends Hilt_MessagesNotificationsFragment<MessagesNotificationsFragmentBinding> {
    public static final int LAYOUT_ID_UNUSED = 0;

    /**
     * The lambdas given to the lazy run only at the first getValue(), so the view model store is
     * not read while the fragment is being constructed.
     */
    public final ViewModelLazy viewModel$delegate;


    public MessagesNotificationsFragment() {
        // The fragment's own store, extras and factory (Hilt's), as by viewModels() in Kotlin.
        this.viewModel$delegate = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChatEmailEnabledViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelCreationExtras(), () -> getDefaultViewModelProviderFactory());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.messages_notifications_fragment;
    }

    @Override
    public final void initListeners() {
        // Navigating up through the fragment's NavController pops this screen off the back stack.
        MessagesNotificationsFragmentBinding messagesNotificationsFragmentBinding = (MessagesNotificationsFragmentBinding) getBinding();
        // ClickRouter's kind 1 and ThreadInfoCheckListener's kind 2 (R8-merged groups out of the build), copied.
        messagesNotificationsFragmentBinding.toolbar.setNavigationOnClickListener(view -> NavHostFragment.findNavController(this).navigateUp());
        ((MessagesNotificationsFragmentBinding) getBinding()).messagesSwitch.setOnCheckedChangeListener((button, isChecked) ->
                ((ChatEmailEnabledViewModel) this.viewModel$delegate.getValue()).setNotificationPreference("rooms-chat", "email", isChecked));
    }

    @Override
    public final void bindViewModel() {
        MessagesNotificationsFragmentBinding messagesNotificationsFragmentBinding = (MessagesNotificationsFragmentBinding) getBinding();
        ChatEmailEnabledViewModel chatEmailEnabledViewModel = (ChatEmailEnabledViewModel) this.viewModel$delegate.getValue();
        MessagesNotificationsFragmentBindingImpl messagesNotificationsFragmentBindingImpl = (MessagesNotificationsFragmentBindingImpl) messagesNotificationsFragmentBinding;
        messagesNotificationsFragmentBindingImpl.viewModel = chatEmailEnabledViewModel;
        // OR-ing under the binding's lock adds bit 2 and keeps any dirty bits already pending.
        synchronized (messagesNotificationsFragmentBindingImpl) {
            messagesNotificationsFragmentBindingImpl.dirtyFlags |= 2L;
        }
        messagesNotificationsFragmentBindingImpl.notifyPropertyChanged(37);
        // requestRebind schedules the pending bind rather than running it immediately.
        messagesNotificationsFragmentBindingImpl.requestRebind();
    }

    @Override
    public final NavigationViewModel getViewModel() {
        // This returns the same cached instance the listeners and the binding use.
        return (ChatEmailEnabledViewModel) this.viewModel$delegate.getValue();
    }
}
