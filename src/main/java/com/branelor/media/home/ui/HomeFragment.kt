package com.branelor.media.home.ui

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.core.app.NotificationManagerCompat
import com.branelor.core.ui.PushNotificationPermission
import com.branelor.media.home.R
import app.ui.controls.LoadingViewModel
import app.ui.controls.NavigationViewModel
import app.ui.controls.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import app.home.feed.HomeFragmentLambda
import app.home.feed.ValsaLinViewModel
import app.home.feed.showPermissionPrompt
import app.ui.binding.MainBindingBase
import kotlinx.coroutines.launch

/**
 * The home screen: the school's name and logo, the events carousel under its header, today's
 * dining menu, the feed cards with pull-to-refresh, the button that opens the schools menu, and
 * an in-page notification permission prompt (showPermissionPrompt). HomeFragmentLambda's cases
 * bind what the view model publishes.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<MainBindingBase>() {

    override fun getLayoutId(): Int = R.layout.fragment_home

    val eventViewModel: LoadingViewModel by activityViewModels()

    val feedViewModel: ValsaLinViewModel by viewModels()

    /**
     * The permission's answer (case 3, which counts a denial) and the answer after the system's
     * settings (case 4).
     */
    val pushPermission = PushNotificationPermission(
        this,
        HomeFragmentLambda(this, 3),
        HomeFragmentLambda(this, 4)
    )

    /**
     * Tells the shared view model the prompt is done before hiding both prompt views.
     */
    fun onPermissionGranted() {
        eventViewModel.onNotificationPermissionHandled()
        binding.primaryPermission.visibility = View.GONE
        binding.secondaryPermission.visibility = View.GONE
    }

    override fun initListeners() {
        // Registered here so the permission helper follows the fragment lifecycle.
        lifecycle.addObserver(pushPermission)

        feedViewModel.feedUiState.observe(viewLifecycleOwner, HomeFragmentLambda(this, 0)::invoke)
        feedViewModel.feedLiveData.observe(viewLifecycleOwner, HomeFragmentLambda(this, 1)::invoke)
        feedViewModel.permissionDenyCount.observe(viewLifecycleOwner, HomeFragmentLambda(this, 2)::invoke)

        // A failed load delivers no feed state: it ends the refresh spinner here.
        feedViewModel.loadError.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
        }

        // Read once at setup; a permission change made later is not re-checked here.
        val notificationsEnabled = ViewUtils.hasNotificationPermission(NotificationManagerCompat.from(requireActivity()))
        lifecycleScope.launch {
            showPermissionPrompt(this@HomeFragment, notificationsEnabled)
        }

        binding.swipeRefresh.setOnRefreshListener { feedViewModel.refresh() }

        // The schools button opens the schools menu.
        requireView().findViewById<View>(R.id.home_schools_button)!!.setOnClickListener(HomeFragmentLambda(this, 5)::invoke)
    }

    /**
     * The feed view model doubles as this screen's navigation view model.
     */
    override fun getViewModel(): NavigationViewModel = feedViewModel
}
