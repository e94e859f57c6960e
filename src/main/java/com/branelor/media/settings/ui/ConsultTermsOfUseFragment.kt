/*
 * Shows the terms of use in a WebView: the view model supplies a URL through termsOfUseUrl and a
 * loading state through stateFlow. Both are collected only while the view is started. The URL
 * collector hands each non-null value to loadConsultTerms and shows the progress bar, and the
 * state collector hides the bar again on SUCCESS. The done button and the system back press both
 * pop this screen off the back stack. The binding exists only between onCreateView and
 * onDestroyView, so every use of it is a null-safe call.
 */
package com.branelor.media.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import base.collectWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import databinding.ConsultTermsOfUseBinding
import kotlinx.coroutines.launch
import app.notifications.settings.loadConsultTerms
import login.TermsOfUseViewModel

@AndroidEntryPoint
class ConsultTermsOfUseFragment : Hilt_ConsultTermsOfUseFragment() {

    /**
     * Created enabled, so it takes every back press once registered. It is registered against
     * viewLifecycleOwner, which removes it when the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().popBackStack()
        }
    }

    private val viewModel by viewModels<TermsOfUseViewModel>()

    var binding: ConsultTermsOfUseBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ConsultTermsOfUseBinding.inflate(layoutInflater, container, false)

        this.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A scale of 1, together with the wide viewport and overview mode below, makes the page
        // open zoomed out to fit the screen width.
        binding?.webView?.setInitialScale(1)

        binding?.webView?.settings?.let { settings ->
            settings.javaScriptEnabled = true
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.termsOfUseUrl.collect { url ->
                    url?.let {
                        // The terms come as HTML (api/v1/terms_of_use), which loadConsultTerms shows.
                        loadConsultTerms(it)
                        binding?.progressBar?.visibility = View.VISIBLE
                    }
                }
            }
        }

        binding?.doneButton?.setOnClickListener {
            this@ConsultTermsOfUseFragment.findNavController().popBackStack()
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        viewModel.stateFlow.collectWithLifecycle(
            owner = viewLifecycleOwner,
            action = {
                when (it) {
                    TermsOfUseViewModel.State.LOADING -> {
                        binding?.progressBar?.visibility = View.VISIBLE
                    }
                    // LOADING and SUCCESS toggle the progress bar; any other state leaves it as it
                    // is.
                    TermsOfUseViewModel.State.SUCCESS -> {
                        binding?.progressBar?.visibility = View.GONE
                    }
                    else -> Unit
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment holds no views after they are destroyed; later callbacks
        // become no-ops through the null-safe calls.
        binding = null
    }
}
