/*
 * Builds the settings menu from privacy, notifications, about and logout cards. Each card sends
 * its tap to NotificationsSettingsViewModel or to navigation. The notifications card branches on
 * isFreeMiumAccount: such accounts go to the subscription flow instead of enabling notifications.
 * Values from eventFlow are handed to VisibilityCoroutine while the view lifecycle allows it.
 * bindViewModel shows the injected versionName as the binding's title.
 */
package com.branelor.media.settings.ui

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.controls.DebouncedClickListener
import app.ui.controls.NavigationViewModel
import com.branelor.media.settings.R
import dagger.hilt.android.AndroidEntryPoint
import ui.binding.BaseSettingsBinding
import javax.inject.Inject
import app.notifications.settings.NotificationsSettingsViewModel
import app.notifications.settings.VisibilityCoroutine
import base.collectWithLifecycle

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<BaseSettingsBinding>() {

    override fun getLayoutId(): Int = R.layout.base_settings

    private val viewModel by viewModels<NotificationsSettingsViewModel>()

    override fun setupViews() {
        binding.viewModel = viewModel

        binding.divider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.app_theme))

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        // Privacy and notifications taps go through DebouncedClickListener; the about and logout
        // cards use plain listeners.
        binding.cardPrivacy.setOnClickListener(
            DebouncedClickListener {
                viewModel.getPrivacyPolicy()
            }
        )

        binding.cardNotifications.setOnClickListener(
            DebouncedClickListener {
                if (viewModel.isFreeMiumAccount) {
                    requireActivity().subscribe(SubscribeData.DEFAULT)
                } else {
                    viewModel.enableNotifications()
                }
            }
        )

        binding.cardAbout.setOnClickListener { launchPage(URL_ABOUT_US) }

        binding.cardLogout.setOnClickListener {
            viewModel.logout()
        }

        // The first commit's collector: a false hides the notifications and privacy cards.
        viewModel.eventFlow.collectWithLifecycle(viewLifecycleOwner) {
            (VisibilityCoroutine(this@SettingsFragment, null) as suspend (Boolean) -> Unit)(it)
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        // versionName is a lateinit field; reading it before Hilt has injected it throws
        // UninitializedPropertyAccessException.
        binding.title = versionName
    }

    override fun getViewModel(): NavigationViewModel = viewModel

    @Inject
    lateinit var versionName: String

    /** Opens [url] in the in-app web view, under the about card's title. */
    private fun launchPage(url: String) {
        // The page opens inside the app through the navigation action, with the URL and the
        // settings_about string passed as the url and title arguments.
        findNavController().navigate(
            R.id.action_open_in_app_browser,
            bundleOf("url" to url, "title" to getString(R.string.settings_about))
        )
    }

    companion object {
        /** A visibility that VisibilityCoroutine reads and does not use (0, as the other DEFAULT_VALUEs). */
        const val DEFAULT_VALUE = 0

        /** The about page (a URL chosen here: the code names none). */
        const val URL_ABOUT_US = "https://app.example/about/"
    }
}
