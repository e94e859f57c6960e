package com.branelor.media.home.ui

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.core.app.NotificationManagerCompat
import com.branelor.core.ui.PushNotificationPermission
import com.branelor.media.home.R
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.bumptech.glide.Glide
import app.ui.controls.LoadingViewModel
import app.ui.controls.NavigationViewModel
import app.ui.controls.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import app.home.feed.HomeFeedAdapter
import app.home.feed.ValsaLinViewModel
import app.ui.binding.MainBindingBase
import kotlinx.coroutines.launch

/**
 * Hosts the home feed, pull-to-refresh, the logo and an in-page notification permission prompt.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<MainBindingBase>() {

    override fun getLayoutId(): Int = R.layout.fragment_home

    private val eventViewModel: LoadingViewModel by activityViewModels()

    val feedViewModel: ValsaLinViewModel by viewModels()

    /**
     * Both callbacks hide the prompt, so granting and declining end the same way.
     */
    private val pushPermission = PushNotificationPermission(
        this,
        { hidePermissionPrompt() },
        { hidePermissionPrompt() }
    )

    /**
     * Tells the shared view model the prompt is done before hiding both prompt views.
     */
    private fun hidePermissionPrompt() {
        eventViewModel.onNotificationPermissionHandled()
        binding.primaryPermission.visibility = View.GONE
        binding.secondaryPermission.visibility = View.GONE
    }

    override fun initListeners() {
        // Registered here so the permission helper follows the fragment lifecycle.
        lifecycle.addObserver(pushPermission)

        // Feed, meta and error each end the refresh spinner, so a failed load never leaves it
        // spinning.
        feedViewModel.homeFeed.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
            binding.primaryList.adapter = HomeFeedAdapter(feedViewModel, it)
        }

        // Read once at setup; a permission change made later is not re-checked here.
        val notificationsEnabled = ViewUtils.hasNotificationPermission(NotificationManagerCompat.from(requireActivity()))
        lifecycleScope.launch {
            // Offer the notification prompt only while notifications are off
            if (!notificationsEnabled) {
                binding.primaryPermission.visibility = View.VISIBLE
                binding.secondaryPermission.visibility = View.VISIBLE
            }
        }

        feedViewModel.homeMeta.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
        }

        feedViewModel.loadError.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
        }

        binding.swipeRefresh.setOnRefreshListener { feedViewModel.refresh() }

        // The schools button opens the schools menu.
        requireView().findViewById<View>(R.id.home_schools_button)!!.setOnClickListener {
            val manager = parentFragmentManager
            SchoolsMenuBottomSheetDialog().show(manager, SchoolsMenuBottomSheetDialog::class.simpleName)
        }

        val avatarImage: ImageView = binding.avatarImage
        // Collected against the view lifecycle so Glide never targets a destroyed ImageView.
        ViewUtils.collectWithLifecycle(feedViewModel.logoUrl, viewLifecycleOwner) { logoUrl ->
            Glide.with(this@HomeFragment).load(logoUrl).into(avatarImage)
        }
    }

    /**
     * The feed view model doubles as this screen's navigation view model.
     */
    override fun getViewModel(): NavigationViewModel = feedViewModel
}
