package com.branelor.app.main.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponentImpl
import app.login.DefaultLocaleProvider
import app.login.OnLanguageSelected
import app.main.handlers.LanguageChangedEvent
import app.prefs.SharedPreferencesManager
import com.branelor.app.R
import com.branelor.app.application.BlackHatApplication
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import language.Language
import onboarding.TranslationsOnboarding
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration
import java.util.Locale

/** The translations onboarding dialog of MainActivity: the language confirmed there is saved for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TranslationsOnboardingTest {

    private val app get() = RuntimeEnvironment.getApplication() as BlackHatApplication
    private val component get() = app.generatedComponent() as AppComponentImpl

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun MainActivity.dialog() =
        supportFragmentManager.findFragmentByTag(TranslationsOnboarding.TAG) as TranslationsOnboardingDialogFragment?

    /** Clicks the dialog's Compose button that shows [text], as a tap does. */
    private fun TranslationsOnboardingDialogFragment.click(text: String): Boolean {
        val root = requireView().findViewById<ComposeView>(R.id.compose_view)?.getChildAt(0) as ViewRootForTest? ?: return false
        val button = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        } ?: return false
        return button.config[SemanticsActions.OnClick].action?.invoke() == true
    }

    @Test
    fun theLanguageConfirmedInTheOnboardingBecomesTheSignedInUsersPreferredLanguage() {
        // signed in first, on a device where the language is chosen (so the sign-in skips its language step)
        val preferences = component.sharedPreferences.get() as SharedPreferencesManager
        preferences.putBoolean("key_language_preference", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        settle { activity.mainViewModel.authRepository.externalIdState.value.isNotEmpty() }

        // the onboarding shown, its Continue confirms the device's language (Robolectric's en-US)
        activity.sharedViewModel.showTranslationsOnboarding(true)
        settle { activity.dialog()?.view != null && activity.dialog()!!.click("Continue") }
        // saved on the server for the user, then announced
        var event: LanguageChangedEvent? = null
        settle { event = event ?: activity.mainViewModel.languageChannel.tryReceive().getOrNull(); event != null }

        assertEquals("en-US", server.store.where("profiles", "user_id", "101").single().get("locale").asString)
        assertEquals(LanguageChangedEvent(Language("English (United States)", "en-US")), event)
    }

    @Test
    fun theLanguageConfirmedInTheOnboardingShownAgainAfterTheActivityIsRecreatedIsStillAnnounced() {
        // no language chosen on this device: the start shows the onboarding
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { controller.get().dialog()?.view != null }
        // recreated (a rotation) while it shows: the new activity gets the dialog back from its fragment manager
        controller.recreate()
        val activity = controller.get()
        settle { activity.dialog()?.view != null && activity.dialog()!!.click("Continue") }
        // its Continue reaches the new activity: the language is saved for the session and announced
        var event: LanguageChangedEvent? = null
        settle { event = event ?: activity.mainViewModel.languageChannel.tryReceive().getOrNull(); event != null }

        assertEquals(LanguageChangedEvent(Language("English (United States)", "en-US")), event)
    }

    @Test
    fun continueHidesTheDialogThroughItsHideDialogEvent() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.sharedViewModel.showTranslationsOnboarding(true)
        settle { activity.dialog()?.view != null }
        val viewModel = ViewModelProvider(activity.dialog()!!)[DefaultLocaleProvider::class.java]
        settle { activity.dialog()!!.click("Continue") }
        // saveSelection adds HideDialogEvent; its handler (HideDialogHandler) hides the dialog in the state
        settle { !viewModel.state.value.showDialog }

        assertFalse(viewModel.state.value.showDialog)
    }

    @Test
    fun aLanguagePickedInTheOnboardingBecomesItsSelection() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.sharedViewModel.showTranslationsOnboarding(true)
        settle { activity.dialog()?.view != null }
        val viewModel = ViewModelProvider(activity.dialog()!!)[DefaultLocaleProvider::class.java]
        // the pick's reducer (StateUpdateAction kind 2) sets only the selection
        viewModel.add(OnLanguageSelected(Locale("es")))
        settle { viewModel.state.value.selectedLocale.language == "es" }

        assertEquals("es", viewModel.state.value.selectedLocale.language)
        assertEquals("en", viewModel.state.value.userLocale.language)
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
