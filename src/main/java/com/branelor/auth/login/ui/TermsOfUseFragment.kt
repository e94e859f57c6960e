/*
 * Shows the terms of use in a WebView and keeps the user on this screen until they accept or
 * leave. Scrolling the WebView to its end makes the continue button usable and records that the
 * terms were read. Tapping continue records acceptance and moves the shared LoginFlowViewModel on,
 * while deny finishes the activity and back presses are swallowed. termsViewModel is scoped to
 * this fragment and viewModel to the activity, so the login flow state outlives this screen. A
 * terms state that carries interactivePush sends the flow to the push notification step.
 */
package com.branelor.auth.login.ui

import com.branelor.app.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import auth.Login
import auth.LoginFlowViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ActionLayoutBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import login.TermsOfUseViewModel
import app.download.PermissionsManager
import androidx.viewbinding.ViewBindings
import shared.collectWithLifecycle

@AndroidEntryPoint
class TermsOfUseFragment : Hilt_TermsOfUseFragment() {

    private val termsViewModel: TermsOfUseViewModel by viewModels()
    private val viewModel: LoginFlowViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so every later use goes through ?. and
     * does nothing once the view is gone.
     */
    private var binding: ActionLayoutBinding? = null
    /**
     * Registered on the back dispatcher in onViewCreated. Enabled, it consumes back: the terms are
     * answered with one of the two buttons.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = Unit
    }

    @Inject
    lateinit var permissionsManager: PermissionsManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter; container
        // only supplies layout params because attach is false.
        val root = layoutInflater.inflate(R.layout.fragment_terms_of_use, container, false)

        val continueButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.continueButton)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.continueButton),
            )
        val denyButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.denyButton)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.denyButton),
            )
        val instructionsHeader = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.acceptTermsHeader)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.acceptTermsHeader),
            )
        val webView = ViewBindings.findChildViewById<WebView>(root, R.id.termsOfUseWebView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.termsOfUseWebView),
            )

        binding = ActionLayoutBinding(
            root as ConstraintLayout,
            continueButton,
            denyButton,
            instructionsHeader,
            webView,
            5,
        )

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding?.bodyView as WebView?)?.apply {
            setInitialScale(1)
        }
        (binding?.bodyView as WebView?)?.settings?.apply {
            javaScriptEnabled = true
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            userAgentString =
                "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
        }

        // Kotlin evaluates the receiver first: the WebView is read from the binding before
        // getTermsOfUse is called, and if the view is already gone, the safe call skips both the
        // fetch and the load.
        lifecycleScope.launch {
            (binding?.bodyView as WebView?)?.loadDataWithBaseURL(
                "localhost",
                termsViewModel.getTermsOfUse(),
                "text/html",
                "UTF-8",
                "about:blank",
            )
        }

        (binding?.primaryButton as MaterialButton?)?.setOnClickListener {
            // Acceptance is recorded before the flow is told to move past this screen.
            termsViewModel.setTermsAccepted()
            viewModel.dispatchView(Login.Navigation.AFTER_TERMS_OF_USE)
        }

        (binding?.bodyView as WebView?)?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding?.apply {
                // The listener only fires on scroll changes, so a page that never scrolls never
                // reaches the enabling branch below.
                val continueButton = primaryButton as MaterialButton
                val webView = bodyView as WebView
                // Enable continuing once the terms have been scrolled to the end
                if (!webView.canScrollVertically(1)) {
                    continueButton.isEnabled = true
                    continueButton.alpha = 1.0f
                    // Runs on every scroll event while at the bottom, not only the first, so
                    // setDidReadTerms can be called many times.
                    termsViewModel.setDidReadTerms()
                }
            }
        }

        (binding?.secondaryButton as MaterialButton?)?.setOnClickListener {
            // Declining closes the whole activity, not just this screen; activity is null when the
            // fragment is detached, and then nothing happens.
            activity?.finish()
        }

        // Tied to viewLifecycleOwner, the callback is removed when this view is destroyed and
        // added again on each onViewCreated, so back is blocked only while the terms are shown.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )

        // Collection follows the view lifecycle; each emitted state with a non-null
        // interactivePush dispatches the navigation again.
        termsViewModel.termsState.collectWithLifecycle(viewLifecycleOwner) { state ->
            state.interactivePush?.let {
                viewModel.dispatchView(Login.Navigation.TO_PUSH_NOTIFICATION)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
