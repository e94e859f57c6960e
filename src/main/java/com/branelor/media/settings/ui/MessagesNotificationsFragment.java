package com.branelor.media.settings.ui;

import app.lazy.Lazy;
import app.lazy.LazyThreadSafetyMode;

import app.notifications.settings.ChatEmailEnabledViewModel;

import app.notifications.settings.ClickRouter;

import app.chat.thread.ThreadInfoCheckListener;

import app.forms.coroutines.OwnerProducer;

import app.survey.model.CreationExtrasProducer;
import app.survey.model.FactoryProducer;
import app.survey.model.ViewModelStoreProducer;

import app.ui.controls.NavigationViewModel;

import app.collections.CollectionUtils;

import app.viewmodel.FragmentViewModels;

import androidx.lifecycle.ViewModelLazy;

import sytalix.details.FragmentDependencyProvider;

import ui.binding.MessagesNotificationsFragmentBinding;
import ui.binding.MessagesNotificationsFragmentBindingImpl;

import kotlin.jvm.internal.Reflection;

/**
 * Messages notification settings screen backed by ChatEmailEnabledViewModel.
 */
public final class MessagesNotificationsFragment extends Hilt_MessagesNotificationsFragment<MessagesNotificationsFragmentBinding> {
    public static final int LAYOUT_ID_UNUSED = 0;

    public final ViewModelLazy viewModel$delegate;


    public MessagesNotificationsFragment() {
        FragmentDependencyProvider fragmentDependencyProvider = new FragmentDependencyProvider(9, this);
        // NONE mode skips synchronization, so this lazy must only be read on one thread, as
        // fragment code on the main thread is.
        Lazy lazy = CollectionUtils.lazy(LazyThreadSafetyMode.NONE, new OwnerProducer(fragmentDependencyProvider, 19));
        // The store, extras and factory producers share one lazy owner, so all three resolve
        // against the same owner.
        this.viewModel$delegate = FragmentViewModels.viewModels(this, Reflection.getOrCreateKotlinClass(ChatEmailEnabledViewModel.class), new ViewModelStoreProducer(lazy, 10), new CreationExtrasProducer(lazy, 10), new FactoryProducer(this, lazy, 9));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.messages_notifications_fragment;
    }

    @Override
    public final void bindListeners() {
        MessagesNotificationsFragmentBinding messagesNotificationsFragmentBinding = (MessagesNotificationsFragmentBinding) getBinding();
        int i = 1;
        messagesNotificationsFragmentBinding.toolbar.setNavigationOnClickListener(new ClickRouter(i, this));
        ((MessagesNotificationsFragmentBinding) getBinding()).messagesSwitch.setOnCheckedChangeListener(new ThreadInfoCheckListener(2, this));
    }

    @Override
    public final void bindViewModel() {
        MessagesNotificationsFragmentBinding messagesNotificationsFragmentBinding = (MessagesNotificationsFragmentBinding) getBinding();
        ChatEmailEnabledViewModel chatEmailEnabledViewModel = (ChatEmailEnabledViewModel) this.viewModel$delegate.getValue();
        MessagesNotificationsFragmentBindingImpl messagesNotificationsFragmentBindingImpl = (MessagesNotificationsFragmentBindingImpl) messagesNotificationsFragmentBinding;
        messagesNotificationsFragmentBindingImpl.viewModel = chatEmailEnabledViewModel;
        synchronized (messagesNotificationsFragmentBindingImpl) {
            // Marks the view model field dirty so the next rebind re-evaluates expressions using
            // it; set under the binding's lock as other writers of dirtyFlags use it.
            messagesNotificationsFragmentBindingImpl.dirtyFlags |= 2L;
        }
        messagesNotificationsFragmentBindingImpl.notifyPropertyChanged(37);
        // Schedules the rebind rather than running it immediately.
        messagesNotificationsFragmentBindingImpl.requestRebind();
    }

    @Override
    public final NavigationViewModel getViewModel() {
        // Same instance as bindViewModel uses, since both read the one delegate.
        return (ChatEmailEnabledViewModel) this.viewModel$delegate.getValue();
    }
}
