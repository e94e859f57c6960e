/*
 * Runs the sign-in screen. It inflates the login layout into a LoginBinding, sets up an in-page
 * WebView for social sign-in, and gives each sign-in option's button a listener that holds the
 * fragment. View model state reaches the views through LiveData observers and flow collectors tied
 * to the view lifecycle. Collectors started in onCreate follow the repository's login result, its
 * terms-pending state and the activity-wide LoginFlowViewModel navigation flow, and move between
 * screens. The binding exists only from onCreateView to onDestroyView, and the companion's
 * slideCard animates cards against it.
 */
package com.branelor.auth.login.ui

import androidx.viewbinding.ViewBindings
import androidx.lifecycle.lifecycleScope
import app.adapters.diff.LoginPagerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ScrollView
import android.widget.TextView
import android.view.accessibility.AccessibilityEvent
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.asFlow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.login.finishSignIn
import auth.Login
import auth.LoginFlowViewModel
import com.branelor.app.R
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import androidx.viewpager2.widget.ViewPager2
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.lambdas.CallbackAdapter
import com.branelor.core.ui.customviews.OtpView
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import com.branelor.core.ui.customviews.WaitProgress
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.LoginBinding
import includes.LoginFragmentBinding
import app.login.HideOnAnimationEndListener
import app.login.LoginClickListener
import app.login.LoginLaunchActionB
import app.login.LoginMessageHandler
import app.login.loginStateCollector
import app.login.authCodeMessageUpdater
import app.login.LoginStateObserver
import app.login.LoginUrlObserver
import app.login.LoginVisibilityObserver
import app.login.LoginUiUpdateLambda
import app.login.LoginViewModel
import app.login.ResultCallback
import app.login.showStaffUserDialog
import app.login.LoginSessionAction
import app.login.SocialLoginClickListener
import observers.LiveDataObserverWrapper
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.controls.ViewUtils
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import kotlinx.coroutines.launch
import shared.collectWithLifecycle

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; code reads it through safe calls, or
     * receives it as a parameter captured while it was set.
     */
    var binding: LoginBinding? = null
    val viewModel: LoginViewModel by viewModels()
    /**
     * Scoped to the activity, so other screens in the same activity share this instance and its
     * navigation flow.
     */
    private val flowViewModel: LoginFlowViewModel by activityViewModels()

    /**
     * The WebView client is built on first use, in configureWebView, and that same instance is
     * reused after that.
     */
    val webViewClientLazy = lazy(LoginLaunchActionB(this))

    /** Enabled while the single-sign-on page is open: back closes the page. */
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Back only clears socialLoadingState and does not pop this fragment. The callback
            // starts disabled, so back behaves normally until it is enabled.
            viewModel.socialLoadingState.value = false
        }
    }

    /**
     * Prepares the sign-in WebView, and does nothing when the binding is null. The view model
     * clears the WebView's data first, then cookies (third-party ones included) are accepted,
     * caching is turned off and JavaScript is turned on. Safe browsing is set only from Android O,
     * where the setting exists. onCreateView passes false when the WebView lacks
     * START_SAFE_BROWSING support.
     */
    fun configureWebView(enableSafeBrowsing: Boolean) {
        binding?.let {
            viewModel.clearWebViewData(it.wvSocialLogin)
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance()
                .setAcceptThirdPartyCookies(it.wvSocialLogin, true)

            it.wvSocialLogin.settings.apply {
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
                // Compatibility mode lets the WebView decide whether to load some insecure content
                // inside secure pages, rather than blocking all of it.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                loadWithOverviewMode = true
                useWideViewPort = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    safeBrowsingEnabled = enableSafeBrowsing
                }
                // A fixed mobile browser user agent replaces the WebView's default one for every
                // page this view loads.
                userAgentString =
                    "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
            }

            it.wvSocialLogin.webViewClient =
                webViewClientLazy.value
        }
    }

    /**
     * The sign-in's later steps, followed for the fragment's whole life, so that the answer of a
     * step's screen reaches this one while it waits on the back stack: pending terms open the
     * terms screen, whose accepted answer finishes the sign-in; a missing language opens the language
     * screen, whose answer (termsPendingState false, after it logged in) closes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Only a result whose content reads true opens the terms screen; a null result is
            // skipped by the safe call.
            viewModel.authRepository.loginResult.collect { result ->
                if (result?.getContentIfNotHandled() == true) findNavController().navigate(R.id.termsOfUseFragment)
            }
        }
        lifecycleScope.launch {
            // The terms screen asks for the push-notification step once the server took the
            // acceptance; with no screen of its own here, the sign-in goes on.
            flowViewModel.navigation.filter { it == Login.Navigation.TO_PUSH_NOTIFICATION }.collect {
                // The screens above the login screen are removed, keeping the login screen itself,
                // before the sign-in is finished.
                findNavController().popBackStack(R.id.loginFragment, false)
                viewModel.finishSignIn()
            }
        }
        lifecycleScope.launch {
            // drop(1) ignores the first value the flow emits, so only the values after it
            // navigate. True opens language selection; false pops back to this screen.
            viewModel.authRepository.termsPendingState.drop(1).collect { pending ->
                if (pending) {
                    findNavController().navigate(R.id.languageSelectionFragment)
                } else {
                    findNavController().popBackStack(R.id.loginFragment, false)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(2131558581, group, false)
        // id tracks the view being looked up, so the exception below names the first missing one.
        // Some views are only checked for presence and are not kept in the binding.
        var id = 2131361973
        // Each required child view is looked up in turn; the first missing one is reported below.
        run {
            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131361973) ?: return@run
            id = 2131361974
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131361974) ?: return@run
            id = 2131362165
            ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362165) ?: return@run
            id = 2131362187
            val rlGoogle = ViewBindings.findChildViewById<MaterialButton>(view, 2131362187) ?: return@run
            id = 2131362199
            val loginModeEmail = ViewBindings.findChildViewById<MaterialButton>(view, 2131362199) ?: return@run
            id = 2131362241
            val firstCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362241) ?: return@run
            id = 2131362246
            val secondCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362246) ?: return@run
            id = 2131362248
            val loginCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362248) ?: return@run
            id = 2131362249
            val rlOkta = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362249) ?: return@run
            id = 2131362250
            val rlPlp = ViewBindings.findChildViewById<CardView>(view, 2131362250) ?: return@run
            id = 2131362251
            val rlMagicLink = ViewBindings.findChildViewById<CardView>(view, 2131362251) ?: return@run
            id = 2131362299
            val orDivider = ViewBindings.findChildViewById<View>(view, 2131362299) ?: return@run
            id = 2131362352
            val requiredInput = ViewBindings.findChildViewById<RequiredFieldTextInputEditText>(view, 2131362352) ?: return@run
            id = 2131362487
            val includedView = ViewBindings.findChildViewById<View>(view, 2131362487) ?: return@run
            // The included layout is bound only as part of the presence check; the result is not
            // kept.
            LoginFragmentBinding.bind(includedView)
            id = 2131362488
            val rlOffice365 = ViewBindings.findChildViewById<MaterialButton>(view, 2131362488) ?: return@run
            id = 2131362629
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362629) ?: return@run
            id = 2131362632
            val pagerTabs = ViewBindings.findChildViewById<ViewPager2>(view, 2131362632) ?: return@run
            id = 2131362633
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, 2131362633) ?: return@run
            id = 2131362775
            ViewBindings.findChildViewById<ScrollView>(view, 2131362775) ?: return@run
            id = 2131362809
            val otpView = ViewBindings.findChildViewById<OtpView>(view, 2131362809) ?: return@run
            id = 2131362861
            val waitProgress = ViewBindings.findChildViewById<WaitProgress>(view, 2131362861) ?: return@run
            id = 2131362877
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362877) ?: return@run
            id = 2131362894
            val signupForm = ViewBindings.findChildViewById<MaterialButton>(view, 2131362894) ?: return@run
            id = 2131362895
            val rlBip = ViewBindings.findChildViewById<MaterialButton>(view, 2131362895) ?: return@run
            id = 2131363129
            val messageText = ViewBindings.findChildViewById<TextView>(view, 2131363129) ?: return@run
            id = 2131363548
            val wvSocialLogin = ViewBindings.findChildViewById<WebView>(view, 2131363548) ?: return@run

            val root = view as ConstraintLayout
            binding = LoginBinding(
                root, titleText, rlGoogle, loginModeEmail, firstCard, secondCard,
                loginCard, rlOkta, rlPlp, rlMagicLink, orDivider, requiredInput,
                rlOffice365, pagerTabs, tabLayout, otpView, waitProgress,
                signupForm, rlBip, messageText, wvSocialLogin
            )
            // The screen's title string is announced; then, once the root has laid out, the title
            // text is sent an accessibility focus event.
            root.announceForAccessibility(getString(2132018202))
            binding?.root?.post { binding?.titleText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) }

            // Where supported, safe browsing is started with a ResultCallback that holds this
            // fragment. Otherwise the WebView is configured straight away with safe browsing off.
            if (WebViewFeature.isFeatureSupported("START_SAFE_BROWSING")) {
                val context = requireContext()
                val callback = ResultCallback(
                    0,
                    this@LoginFragment
                )
                WebViewCompat.startSafeBrowsing(context, callback)
            } else {
                configureWebView(false)
            }
            // Error messages from the view model are collected against the view lifecycle; the
            // cast gives the handler the function type the helper takes.
            @Suppress("UNCHECKED_CAST")
            ViewUtils.collectWithLifecycle(
                viewModel.error.asFlow(),
                viewLifecycleOwner,
                LoginMessageHandler(this, null) as suspend (String) -> Unit
            )
            // The non-null assertion holds because binding was assigned just above.
            return binding!!.root
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            viewModel.apply {
                // The hints are read from string resources here and stored on the view model.
                emailHint = getString(2132018114)
                phoneHint = getString(2132018115)
                // showEmail, showPhone and showOtp each drive the LoginUiUpdateLambda built with a
                // different second argument, all over the same binding.
                showEmail.observe(
                    viewLifecycleOwner,
                    LiveDataObserverWrapper(4, LoginUiUpdateLambda(it, 1))
                )
                showPhone.observe(
                    viewLifecycleOwner,
                    LiveDataObserverWrapper(4, LoginUiUpdateLambda(it, 2))
                )
                showOtp.observe(
                    viewLifecycleOwner,
                    LiveDataObserverWrapper(4, LoginUiUpdateLambda(it, 3))
                )
                loadingState.observe(
                    viewLifecycleOwner,
                    LiveDataObserverWrapper(
                        4,
                        LoginStateObserver(this@LoginFragment, it)
                    )
                )
                // Each session action shows the staff-user dialog; the action's value itself is
                // not used.
                sessionActions.collectWithLifecycle(viewLifecycleOwner) { showStaffUserDialog(this@LoginFragment) }
            }
            // Runs on the view's lifecycle scope, so this collection stops when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { loginStateCollector(it, this@LoginFragment) }
            viewModel._phoneLoginError.collectWithLifecycle(viewLifecycleOwner) { event -> authCodeMessageUpdater(event, it, this@LoginFragment) }
            // Each LoginClickListener receives the fragment, the binding and an index, from 0 to
            // 4, that tells the buttons apart. The social buttons below use
            // SocialLoginClickListener with indexes 0 to 2.
            it.loginModeEmail.setOnClickListener(
                LoginClickListener(
                    this@LoginFragment,
                    it,
                    0
                )
            )
            it.SignupForm.setOnClickListener(
                LoginClickListener(
                    this@LoginFragment,
                    it,
                    1
                )
            )

            it.layoutCustomEdittext.setOnTextChanged(LoginUiUpdateLambda(it, 4))

            // socialLoading has two observers, this one and the one below. Each change reaches both.
            viewModel.socialLoading.observe(
                viewLifecycleOwner,
                LiveDataObserverWrapper(
                    4,
                    LoginUiUpdateLambda(it, 0)
                )
            )
            viewModel.navigation.observe(
                viewLifecycleOwner,
                LiveDataObserverWrapper(
                    4,
                    LoginUrlObserver(
                        this@LoginFragment,
                        it
                    )
                )
            )

            viewModel.socialLoading.observe(
                viewLifecycleOwner,
                LiveDataObserverWrapper(
                    4,
                    LoginVisibilityObserver(it, this@LoginFragment)
                )
            )
            // Registering with the view lifecycle owner removes the callback when the view is
            // destroyed, so it is added again for each new view.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backPressedCallback
            )

            it.rlOffice365.setOnClickListener(
                SocialLoginClickListener(
                    this@LoginFragment,
                    0
                )
            )
            it.rlGoogle.setOnClickListener(
                SocialLoginClickListener(
                    this@LoginFragment,
                    1
                )
            )
            it.rlOkta.setOnClickListener(
                SocialLoginClickListener(
                    this@LoginFragment,
                    2
                )
            )
            it.rlPlp.setOnClickListener(
                LoginClickListener(
                    this@LoginFragment,
                    it,
                    2
                )
            )
            it.rlMagicLink.setOnClickListener(
                LoginClickListener(
                    this@LoginFragment,
                    it,
                    3
                )
            )
            it.rlBip.setOnClickListener(
                LoginClickListener(
                    this@LoginFragment,
                    it,
                    4
                )
            )
            // The pager adapter receives the social login enabled value as read at this moment;
            // later changes to it do not rebuild the pager.
            val authState = viewModel.socialLoginState.enabled.value
            val adapter = LoginPagerAdapter(
                this@LoginFragment,
                authState
            )
            it.pagerTabs.adapter = adapter

            // Link the tabs to the pager
            TabLayoutMediator(
                it.tabLayout,
                it.pagerTabs,
                CallbackAdapter(22, adapter)
            ).attach()
        }
        // This collection sits outside the binding block, so it is registered even when binding is
        // null; events go to LoginSessionAction.
        @Suppress("UNCHECKED_CAST")
        ViewUtils.collectWithLifecycle(
            viewModel.events,
            viewLifecycleOwner,
            LoginSessionAction(this@LoginFragment, null) as suspend (Any) -> Unit
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views while the fragment instance may still be kept.
        binding = null
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Slides card in from the right edge, or out to it, by the root's width, while loginCard
         * moves the opposite way; both animations run together over 250 ms. For example, with a
         * 1080-pixel root, showing moves card from 1080 to 0 and loginCard from 0 to -1080, and
         * hiding moves card to 1080 and loginCard back to 0. rlPlp and rlMagicLink are made
         * invisible while a card is shown and visible again when it is hidden.
         */
        @JvmStatic
        fun slideCard(
            fragment: LoginFragment,
            card: MaterialCardView,
            isSet: Boolean
        ) {
            fragment.binding?.let {
                val set = AnimatorSet().apply {
                    // Uses the root's current width, so a call made before layout, when the width
                    // is 0, moves nothing.
                    val dist = it.root.width.toFloat()
                    // When showing, the card jumps to the right edge immediately, before the
                    // animation starts.
                    if (isSet) {
                        card.translationX = dist
                        card.isVisible = true
                    }
                    val animatorCard = ObjectAnimator.ofFloat(
                        card,
                        View.TRANSLATION_X,
                        if (isSet) 0f else dist
                    )
                    val animatorTab = ObjectAnimator.ofFloat(
                        it.loginCard,
                        View.TRANSLATION_X,
                        if (isSet) -dist else 0f
                    )
                    duration = 250L
                    interpolator = FastOutSlowInInterpolator()
                    playTogether(animatorCard, animatorTab)
                    // start() runs before the end listener is added below; the 250 ms animation
                    // ends on a later frame, so the listener added below still receives its end.
                    start()
                }
                it.rlPlp.isInvisible = isSet
                it.rlMagicLink.isInvisible = isSet
                set.addListener(HideOnAnimationEndListener(card, isSet))
            }
        }
    }
}
