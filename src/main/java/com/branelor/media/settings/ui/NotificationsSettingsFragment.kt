/*
 * Asks the user to turn on push notifications and shows the notification groups and time zone
 * rows. The permission is reached from three paths: the enable button, the result of the runtime
 * request made through pushPermission, and the later button. Each path logs its outcome with
 * logPushMessage, passing 1, 2 or 3 as the second argument. Whether the permission is held is read
 * fresh through PermissionChecker each time rather than taken from a request's result. The screen
 * navigates up after a grant, when the system already allows notifications, on the later button,
 * and when updateNotifications emits true.
 */
package com.branelor.media.settings.ui

import android.Manifest
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.ui.controls.NavigationViewModel
import base.isEnabled
import com.branelor.core.ui.PushNotificationPermission
import com.branelor.media.settings.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.NotificationsSettingsBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.download.PermissionChecker
import app.notifications.settings.NotificationSettingsViewModel
import app.notifications.settings.NotificationsSettingsHandler
import app.notifications.settings.ShowTimeZoneDialogCoroutine
import app.notifications.settings.TimeZoneListNavAction
import com.google.android.material.snackbar.Snackbar

@AndroidEntryPoint
class NotificationsSettingsFragment :
    Hilt_NotificationsSettingsFragment<NotificationsSettingsBinding>() {

    internal val viewModel by viewModels<NotificationSettingsViewModel>()

    @Inject
    lateinit var helper: PermissionChecker

    // The same callback handles both the granted and the denied result
    internal val pushPermission = {
        isPermissionGranted { isGranted ->
            if (isGranted) {
                // The request's outcome is not passed in; the permission is read again here, so
                // the branch follows the state at the moment the callback runs.
                viewModel.enableNotifications(true)

                viewModel.logPushMessage(
                    true, 2, viewModel.groupsLiveData.value
                )

                navigateUp()
            } else {
                viewModel.logPushMessage(
                    false, 2, viewModel.groupsLiveData.value
                )
                // Refused (or still off once back from the settings): the dialog offers the app's notification settings.
                NotificationsSettingsHandler(this, 2)(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }.let { onPermissionResult ->
        PushNotificationPermission(this, { onPermissionResult() }, { onPermissionResult() })
    }

    override fun getLayoutId() = R.layout.notifications_settings

    override fun setupViews() {
        // pushPermission observes the fragment lifecycle from here, before any button can call its
        // requestPermission.
        lifecycle.addObserver(pushPermission)

        binding.viewModel = viewModel

        // The warning card follows the system-level switch from NotificationManagerCompat and is
        // re-checked on each schools change. The same check also runs once below, so the card is
        // right before the first emission.
        viewModel.schoolsLiveData.observe(viewLifecycleOwner) {
            if (!NotificationManagerCompat.from(requireActivity()).isEnabled()) {
                binding.cvMissingNotifications.visibility = View.VISIBLE
            } else {
                binding.cvMissingNotifications.visibility = View.GONE
            }
        }

        binding.cvMissingNotifications.visibility =
            if (!NotificationManagerCompat.from(requireActivity()).isEnabled()) View.VISIBLE else View.GONE

        binding.toolbar.setNavigationOnClickListener { this@NotificationsSettingsFragment.navigateUp() }

        // Logs the number of groups and 1 or 0 for whether the system allows notifications, on
        // every change to groupsLiveData.
        viewModel.groupsLiveData.observe(viewLifecycleOwner) { notifications ->
            viewModel.logLaunchEventNotificationSettings(
                notifications.size,
                if (NotificationManagerCompat.from(requireActivity()).isEnabled()) 1 else 0
            )
        }

        // If the permission is not granted but the system switch is on, the screen just closes.
        // Otherwise the request goes through PermissionChecker with the lambda that starts
        // pushPermission's request and NotificationsSettingsHandler(this, 3). Both of these paths
        // log false. When the permission is granted, notifications are enabled and logged as true,
        // and closing is left to the updateNotifications collector.
        binding.enableButton.setOnClickListener {
            isPermissionGranted { isGranted ->
                if (!isGranted) {
                    if (NotificationManagerCompat.from(requireActivity()).isEnabled()) {
                        navigateUp()
                    } else {
                        // Asked for, or where the system would have a rationale shown, the dialog that offers the settings.
                        helper.requestPermissionIfNeeded(
                            this, Manifest.permission.POST_NOTIFICATIONS,
                            { pushPermission.requestPermission(requireContext()) }, {}, NotificationsSettingsHandler(this, 3)
                        )
                    }

                    viewModel.logPushMessage(
                        false, 1, viewModel.groupsLiveData.value
                    )
                } else {
                    viewModel.enableNotifications(true)
                    viewModel.logPushMessage(
                        true, 1, viewModel.groupsLiveData.value
                    )
                }
            }
        }

        binding.laterButton.setOnClickListener {
            findNavController().navigateUp()
            viewModel.logPushMessage(
                false, 3, viewModel.groupsLiveData.value
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED and restarts on return; each error goes back to
                // viewModel.showError.
                viewModel.errorFlow.collect {
                    viewModel.showError(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops the handling of a value when a newer one arrives; only true
                // closes the screen.
                viewModel.updateNotifications.collectLatest {
                    if (it) {
                        navigateUp()
                    }
                }
            }
        }

        // The groups row: the count of the groups chosen (or that notifications are off); a tap opens the sheet of the schools' groups.
        viewModel.groupsLiveData.observe(viewLifecycleOwner) { NotificationsSettingsHandler(this, 1)(it) }
        binding.summary.setOnClickListener { lifecycleScope.launch { ShowTimeZoneDialogCoroutine(this@NotificationsSettingsFragment)() } }

        // The time zone row: the user's time zone; a tap opens the time zone list.
        viewModel.timeZone.observe(viewLifecycleOwner) {
            // An empty time zone shows the time_zone_none_h31push string instead.
            binding.tvTimeZone.text = it.ifEmpty { getString(R.string.time_zone_none_h31push) }
        }
        binding.tvTimeZone.setOnClickListener {
            // Passes the current zone, or an empty string while none is known.
            findNavController().navigate(TimeZoneListNavAction(viewModel.timeZone.value.orEmpty()))
        }

        // What saving the groups gave (saved, or the error the view model shows).
        viewModel.message.observe(viewLifecycleOwner) {
            // A messageId of 0 shows no snackbar.
            if (it.messageId != 0) Snackbar.make(binding.root, it.messageId, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun bindViewModel() {
        binding.viewModel = binding.viewModel
    }

    override fun getViewModel(): NavigationViewModel = viewModel

    // Helper Methods

    private fun navigateUp() = findNavController().navigateUp()

    /**
     * Passes the Boolean to onResult and also returns it.
     */
    private fun isPermissionGranted(onResult: (isGranted: Boolean) -> Unit) =
        helper.hasPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
            .also(onResult)

}
