package com.branelor.auth.login.ui

import com.branelor.core.ui.forgetEarlierTestsSnackbar
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import app.auth.flow.AuthSessionRepository
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.login.SaveLanguageSelection
import app.login.UpdateLanguage
import app.prefs.SharedPreferencesManager
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.customviews.OtpView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.DeviceKeyStore
import stubserver.StubServer
import stubserver.submitPortalForm
import stubserver.text
import app.adapters.diff.LoginPagerAdapter
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import app.subscriptions.manager.SubscriptionsManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.time.Duration
import language.Language

/** Signing in to rooms through MainActivity (the Rooms switch opens the sign-in screen), against the stub server. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    private lateinit var activity: MainActivity

    /** Starts the app with the language already chosen (unless [languageChosen] is false) and opens the sign-in screen. */
    private fun openSignIn(languageChosen: Boolean = true): LoginFragment {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putBoolean("key_language_preference", languageChosen).commit()
        forgetEarlierTestsSnackbar()
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        settle()
        activity.mainViewModel.setRoomsView(true)
        settle { loginFragments().isNotEmpty() }
        settle()
        return loginFragments().single()
    }

    private fun loginFragments() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<LoginFragment>()

    private fun destination() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    /** Runs the main looper 6 s, or until [until] holds (up to 20 s, as the other screens' tests wait). */
    private fun settle(until: (() -> Boolean)? = null) {
        val end = System.currentTimeMillis() + if (until == null) 6000 else 20000
        while (System.currentTimeMillis() < end && until?.invoke() != true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)!!

    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    private fun click(id: Int) {
        view<View>(id).performClick()
        settle()
    }

    private fun component() = (activity.application as BaseApplication).generatedComponent() as AppComponentImpl
    private fun auth() = component().authRepository.get() as AuthSessionRepository
    private fun sections() = component().classesStateManager.get() as ClassesStateManager
    private fun AppComponentImpl.sharedPreferences() = sharedPreferences.get() as SharedPreferencesManager
    private fun snackbar() = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    private fun signedIn() = auth().loggedInState.value.result.data == true
    private fun flags() = AppComponentImpl.createRoomsFlags(component())
    /** Signed in, with the sign-in's last steps done (the class loaded, the chat configuration stored), so none lands after the test. */
    private fun signInDone() = signedIn() && sections().classState.value.data.id.isNotEmpty() &&
        !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty()

    /** As after a restart: the signed-in state and the classes are gone, the stored session is not; it signs in again. */
    private fun restartWithTheKeptSession() {
        auth().resetLoginState()
        sections().reset()
        // (the chat configuration too, so that the wait is for the sign-in's last step again)
        component().sharedPreferences().putString("chat_url", "")
        activity.finish()
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.navigateTo(R.id.loginFragment, null)
        settle { signInDone() }
    }

    private fun signInWithPassword(username: String, password: String) {
        type(R.id.username, username)
        type(R.id.password, password)
        view<View>(R.id.loginButton).performClick()
    }

    @Test
    fun guardianSignsInWithPasswordIntoTheNotificationsCenter() {
        openSignIn()
        signInWithPassword("dana.reyes@northfield.example", "maple-leaf-42")
        settle { signInDone() }

        assertTrue(signedIn())
        assertEquals(HomeDestination.NOTIFICATIONS_CENTER, sections().selectedSection.value?.destination)
        // the session is kept for the next start
        assertTrue(auth().preferences.getString("refresh_token", null).isNotBlank())
    }

    @Test
    fun theKeptSessionSignsInAgainWithoutCredentials() {
        openSignIn()
        signInWithPassword("dana.reyes@northfield.example", "maple-leaf-42")
        settle { signInDone() }

        restartWithTheKeptSession()

        assertTrue(signedIn())
        // the sign-in's stages ran again (RememberedEmailHandler): the guardian's section is chosen anew
        assertEquals(HomeDestination.NOTIFICATIONS_CENTER, sections().selectedSection.value?.destination)
    }

    @Test
    fun aRefusedStoredSessionIsClearedWithItsMessage() {
        openSignIn()
        signInWithPassword("dana.reyes@northfield.example", "maple-leaf-42")
        settle { signInDone() }

        // a restart with a refresh token the server no longer knows
        auth().resetLoginState()
        auth().setRefreshToken("expired-token")
        activity.finish()
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.navigateTo(R.id.loginFragment, null)
        settle { activity.findViewById<TextView>(R.id.login_message_text)?.text?.isNotEmpty() == true }

        assertEquals("Your session has ended. Please sign in again.", view<TextView>(R.id.login_message_text).text.toString())
        assertFalse(signedIn())
        assertTrue(auth().preferences.getString("refresh_token", null).isNullOrBlank())
    }

    @Test
    fun aRefusedSettingsFetchTurnsReportingOffAndKeepsTheOtherFlags() {
        openSignIn()
        signInWithPassword("dana.reyes@northfield.example", "maple-leaf-42")
        settle { signInDone() }
        // the client's mobile settings, fetched on the sign-in: a guardian may report messages
        assertTrue(flags().getFlaggedMessagesFlag())
        assertEquals(25, flags().chatMaxParticipantsFlag)

        // the kept session signs in again, and the server no longer has the settings
        val settings = server.store.find("mobile_settings", "client_id", "4526")!!
        server.store.remove("mobile_settings", "client_id", "4526")
        try {
            restartWithTheKeptSession()
        } finally {
            server.store.insert("mobile_settings", settings)
        }
        assertTrue(signedIn())
        assertFalse(flags().getFlaggedMessagesFlag())
        assertTrue(flags().getFormsSectionFlag())
    }

    @Test
    fun aWrongPasswordShowsTheSignInRequestError() {
        openSignIn()
        val message = view<TextView>(R.id.login_message_text)

        // LoginPasswordClickListener: SaveSessionAction logs out and throws login_request_error
        signInWithPassword("dana.reyes@northfield.example", "wrong-password")
        settle { message.text.isNotEmpty() }
        assertEquals("We couldn't sign you in. Check your email and password and try again.", message.text.toString())
        assertFalse(signedIn())
    }

    @Test
    fun thePhonePrimaryFlagOfTheConfigPutsThePhonePageFirst() {
        val config = { it: com.google.gson.JsonObject -> it.text("product") == "config" }
        server.store.update("subscriptions", config) { it.getAsJsonObject("settings").addProperty("phone_primary_login", true) }
        try {
            openSignIn()
            signInWithPassword("dana.reyes@northfield.example", "maple-leaf-42")
            settle { signInDone() }
            // the district's subscriptions, read while signed in (as the settings screens do) and kept
            var signedOut = false
            activity.lifecycleScope.launch {
                (component().subscriptionsManager.get() as SubscriptionsManager).getSubscriptions()
                auth().clearSession()
                signedOut = true
            }
            settle { signedOut }
            activity.navigateTo(R.id.loginFragment, null)
            settle { loginFragments().lastOrNull()?.binding?.pagerTabs?.adapter != null }

            val pager = loginFragments().last().binding!!.pagerTabs
            assertTrue((pager.adapter as LoginPagerAdapter).isReversed)
            // a page the pager asks for again (after it destroyed it) comes as a new fragment
            val page = (pager.adapter as LoginPagerAdapter).createFragment(0)
            assertTrue(page is LoginPhoneFragment && page !== (pager.adapter as LoginPagerAdapter).createFragment(0))
        } finally {
            server.store.update("subscriptions", config) { it.getAsJsonObject("settings").remove("phone_primary_login") }
        }
    }

    @Test
    fun signsInWithThePhoneNumberAndTheCodeTheServerSent() {
        openSignIn()
        click(R.id.cv_plp)
        type(R.id.phoneNumber, "+15555550101")
        click(R.id.submit_phone_button)
        settle { view<View>(R.id.cv_auth_code).visibility == View.VISIBLE }

        val code = server.store.find("auth_codes", "user_id", "101")!!.get("code").asString
        view<OtpView>(R.id.otp_view).editTexts.forEachIndexed { i, box -> box.setText(code[i].toString()) }
        view<View>(R.id.code_submit_button).performClick()
        settle { signInDone() }

        assertTrue(signedIn())
    }

    @Test
    fun theCountryPickedGivesTheNumberItsCallingCode() {
        openSignIn()
        click(R.id.cv_plp)
        click(com.google.android.material.R.id.text_input_start_icon)
        val picker = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<CountryCodeSelectorFragment>().single()
        // the search finds the country by its name as typed, capital first
        picker.binding!!.text.setText("France")
        settle { picker.adapter.currentList.size < picker.viewModel.countries.size }
        val france = picker.adapter.currentList.indexOfFirst { it.countryCode == "FR" }
        assertTrue(france >= 0)
        val list = picker.binding!!.recycler
        list.scrollToPosition(france)
        settle()
        list.findViewHolderForAdapterPosition(france)!!.itemView.performClick()
        settle()

        assertEquals("+33", view<com.google.android.material.textfield.TextInputLayout>(R.id.phoneNumberLayout).prefixText)
        // the server knows no French number 5555550101: the code request is refused
        type(R.id.phoneNumber, "5555550101")
        // (no click(): the snackbar is gone after its long duration)
        view<View>(R.id.submit_phone_button).performClick()
        settle { snackbar() != null }
        // the server's message, on the code card
        assertEquals("No account uses this phone number", snackbar())
    }

    @Test
    fun continueWithAnEmptyPhoneNumberSaysItIsRequiredAndSendsNothing() {
        openSignIn()
        click(R.id.cv_plp)
        click(R.id.submit_phone_button)

        assertEquals("Required field", view<com.google.android.material.textfield.TextInputLayout>(R.id.phoneNumberLayout).error)
        // nothing went to the server, which would refuse a number it doesn't know with a message
        assertEquals(null, snackbar())
    }

    @Test
    fun signsInThroughTheSingleSignOnPortal() {
        val fragment = openSignIn()
        click(R.id.office365_button)
        val webView = view<WebView>(R.id.wv_social_login)
        assertEquals(View.VISIBLE, webView.visibility)
        // the user signs in on the portal's page, which sends the browser to the callback with a code
        val callback = submitPortalForm(shadowOf(webView).lastLoadedUrl, "dana.reyes@northfield.example", "maple-leaf-42")
        assertTrue(fragment.webViewClientLazy.value.shouldOverrideUrlLoading(webView, callback))
        settle { signInDone() }

        assertTrue(signedIn())
        assertEquals(View.GONE, webView.visibility)
    }

    @Test
    fun staffAreRefusedWithTheStaffDialog() {
        val fragment = openSignIn()
        signInWithPassword("sam.okafor@northfield.example", "harbor-lights-7")
        settle { fragment.parentFragmentManager.fragments.any { it is StaffUserDialog } }

        assertNotNull(fragment.parentFragmentManager.fragments.single { it is StaffUserDialog })
        assertFalse(signedIn())
    }

    @Test
    fun theStaffDialogsBrowserButtonOpensTheStaffAppAndCloses() {
        val fragment = openSignIn()
        signInWithPassword("sam.okafor@northfield.example", "harbor-lights-7")
        settle { fragment.parentFragmentManager.fragments.any { it is StaffUserDialog } }

        // StaffUserDialogClickListener kind 0: onConfirm (LoginLaunchAction), then the dialog is dismissed
        val dialog = fragment.parentFragmentManager.fragments.single { it is StaffUserDialog } as StaffUserDialog
        dialog.requireView().findViewById<View>(R.id.continueToBrowser)!!.performClick()
        settle { fragment.parentFragmentManager.fragments.none { it is StaffUserDialog } }

        assertEquals("market://details?id=com.branelor.thrillshare", shadowOf(activity).nextStartedActivity.data.toString())
        assertFalse(fragment.parentFragmentManager.fragments.any { it is StaffUserDialog })
    }

    @Test
    fun acceptingTheTermsOfUseFinishesTheSignIn() {
        openSignIn()
        signInWithPassword("jordan.lee@northfield.example", "cedar-path-19")
        settle { destination() == R.id.termsOfUseFragment }
        assertEquals(R.id.termsOfUseFragment, destination())

        click(R.id.continueButton)
        // (the sign-in state is already true on the terms step: wait for the acceptance's answer)
        settle { component().sharedPreferences().getBoolean("accept_terms_of_use") && signInDone() }

        assertTrue(signedIn())
        assertEquals(false, server.store.find("profiles", "user_id", "103")!!.get("pending_terms_of_use").asBoolean)
        // the acceptance's result handler (TermsOfUseResultHandler) stored it on the device
        assertTrue(component().sharedPreferences().getBoolean("accept_terms_of_use"))
        // the client's mobile settings let students report no message, and give them forms
        assertFalse(flags().getFlaggedMessagesFlag())
        assertTrue(flags().getFormsSectionFlag())
    }

    @Test
    fun choosingALanguageStoresItAndEndsTheSignIn() {
        openSignIn(languageChosen = false)
        signInWithPassword("dana.reyes@northfield.example", "maple-leaf-42")
        settle { destination() == R.id.languageSelectionFragment }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<LanguageSelectionFragment>().single()

        screen.viewModel.executeAction(UpdateLanguage(Language("Español", "es")))
        screen.viewModel.executeAction(SaveLanguageSelection(false))
        settle { signInDone() && destination() == R.id.loginFragment }

        assertTrue(signedIn())
        assertTrue(component().sharedPreferences().getBoolean("key_language_preference"))
        assertEquals("es", server.store.find("profiles", "user_id", "101")!!.get("locale").asString)
        assertEquals(R.id.loginFragment, destination())
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            DeviceKeyStore.install()
            server = StubServer().start().install()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
