package com.branelor.media.settings.ui

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.notifications.settings.NotificationSettingsViewModel2
import app.ui.controls.NavigationViewModel
import base.collectWithLifecycle
import com.branelor.media.settings.R
import dagger.hilt.android.AndroidEntryPoint
import ui.binding.MessagesNotificationsFragmentBinding

/**
 * The announcements' e-mail notifications, the twin of MessagesNotificationsFragment: the switch
 * shows the stored preference and saves each change as the "rooms-announcements" preference.
 */
@AndroidEntryPoint
class AnnouncementsNotificationsFragment : Hilt_AnnouncementsNotificationsFragment<MessagesNotificationsFragmentBinding>() {

    val viewModel: NotificationSettingsViewModel2 by viewModels()

    override fun getLayoutId(): Int = R.layout.announcements_notifications_fragment

    override fun getViewModel(): NavigationViewModel = viewModel

    override fun setupViews() {
        viewModel.emailEnabledState.collectWithLifecycle(viewLifecycleOwner) { binding.messagesSwitch.isChecked = it }
    }

    override fun initListeners() {
        // ClickActionListener's last kind and ThreadInfoCheckListener's kind 1 (R8-merged groups out of the build), copied.
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.messagesSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setNotificationPreference("rooms-announcements", "email", isChecked)
        }
    }
}
