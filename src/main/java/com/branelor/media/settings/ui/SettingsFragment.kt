package com.branelor.media.settings.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.ui.controls.DebouncedClickListener
import app.ui.controls.NavigationViewModel
import base.collectWithLifecycle
import com.branelor.media.settings.R
import dagger.hilt.android.AndroidEntryPoint
import ui.binding.BaseSettingsBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.notifications.settings.NotificationsSettingsViewModel

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<BaseSettingsBinding>() {

    override val layoutId: Int
        get() = R.layout.base_settings

    private val viewModel by viewModels<NotificationsSettingsViewModel>()

    override fun setupUi() {
        binding.viewModel = viewModel

        // Any active account opens settings. A count of zero or less goes to signup.
        viewModel.accountState.observe(viewLifecycleOwner) { activeAccounts ->
            if (activeAccounts > 0) {
                navigateToSettings()
            } else
                signup()

        }

        binding.divider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.app_theme))

        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Navigation actions are handled only while RESUMED, so nothing starts an activity
            // from a backgrounded screen.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.activityNavigationAction.collect { action ->
                    requireActivity().action(action)
                }
            }
        }

        viewModel.privacyPolicy.observe(viewLifecycleOwner) {
            launchPage(it)
        }

        binding.actionButton.setOnClickListener {
            findNavController().navigate(
                SettingsFragmentDirections.openAccountActivation(null)
            )
        }

        // Observers with empty bodies keep these LiveData sources active for the view's lifetime.
        viewModel.notificationsEnabled.observe(viewLifecycleOwner) { }

        viewModel.languageSelected.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.menu_language)
        }

        viewModel
            .eventFlow
            .collectWithLifecycle(viewLifecycleOwner) { }

        viewModel
            .stateFlow()
            .collectWithLifecycle(
                owner = viewLifecycleOwner,
                collect = {
                    when (it) {
                        // The language card's listener is replaced each time the state changes.
                        // Freemium accounts go to subscription, and SUCCESS opens the timezone
                        // list. Whichever call to setOnClickListener runs last decides what a tap
                        // does.
                        NotificationsSettingsViewModel.State.FREEMIUM ->
                            binding.cardLanguage.setOnClickListener(
                                DebouncedClickListener {
                                    requireActivity().subscribe(SubscribeData.DEFAULT)
                                }
                            )
                        NotificationsSettingsViewModel.State.SUCCESS ->
                            binding.cardLanguage.setOnClickListener(
                                DebouncedClickListener {
                                    launchTimezoneList()
                                }
                            )
                        else -> Unit
                    }
                }
            )

        binding.cardAccount.setOnClickListener(
            DebouncedClickListener {
                findNavController().navigate(R.id.manage_account)
            }
        )

        binding.cardPrivacy.setOnClickListener(
            DebouncedClickListener {
                viewModel.getPrivacyPolicy()
            }
        )

        binding.cardNotifications.setOnClickListener(
            DebouncedClickListener {
                // Freemium accounts are sent to subscription instead of changing notification
                // settings.
                if (viewModel.isFreeMiumAccount) {
                    requireActivity().subscribe(SubscribeData.DEFAULT)
                } else {
                    viewModel.enableNotifications()
                }
            }
        )

        // This plain listener can be replaced later by the state collector above.
        binding.cardLanguage.setOnClickListener { launchTimezoneList() }

        binding.cardAbout.setOnClickListener { launchPage(URL_ABOUT_US) }

        binding.cardLogout.setOnClickListener {
            logout(activity)
        }

        viewModel.logoutLiveData.observe(viewLifecycleOwner) { }

        // The pair's first and second values are passed in order to changeLocale. A null context
        // skips the call.
        viewModel.localeLiveData.observe(viewLifecycleOwner) {
            context?.changeLocale(it.first, it.second)
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.errorFlow.collect {
                    viewModel.showError(it)
                }
            }
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        // The injected version string is shown as the title.
        binding.title = versionName
    }

    override val baseViewModel: NavigationViewModel
        get() = viewModel

    @Inject
    lateinit var versionName: String

}
