/*
 * Checks the e-signature e-mail validation screen. openCheck boots MainActivity to its login
 * screen, listens for the "EmailValidation" fragment result and navigates straight to the check
 * with a form unique id, as the form details would. Each test then enters an e-mail, reads the
 * code the stub server stored for it, types codes into the OTP boxes, and asserts on the visible
 * step, the OTP view's error state and the result bundle. settle pumps the main looper until a
 * condition holds or twenty seconds pass. result stays null until the screen posts its outcome,
 * and the stub server is shared by the class.
 */
package com.branelor.media.sytalix.details

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.di.AppComponentImpl
import app.prefs.SharedPreferencesManager
import com.branelor.app.R
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.customviews.OtpView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

/** The e-signature's e-mail check of a v2 form: a code is sent to the e-mail, a wrong code is refused, the right one validates. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ESignatureEmailValidationFragmentTest {

    /**
     * Set anew by openCheck at the start of each test.
     */
    private lateinit var activity: MainActivity

    /**
     * Never fails by itself; the assertions that follow report a timeout.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Returns the code stored in the server's row for this e-mail, or null before the app has
     * asked for one. After a resend the row holds the newer code, which is how the test tells the
     * two codes apart.
     */
    private fun sentCode(email: String) = server.store.find("form_v2_email_codes", "email", email)?.get("code")?.asString

    private fun typeCode(code: String) {
        val boxes = activity.findViewById<OtpView>(R.id.email_check_otp_view)!!.otpTextBoxes
        // Puts one character in each box, so the code must have at least as many characters as
        // there are boxes, or code[i] throws.
        boxes.forEachIndexed { i, box -> box.setText(code[i].toString()) }
        // Idling runs the work the text changes posted before the caller checks the continue
        // button.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Filled by the listener set up in openCheck; null means no result has been posted yet.
     */
    private var result: Bundle? = null

    /** Starts the app and opens the check on its destination, as the form's details open it: with the form's unique id. */
    private fun openCheck() {
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        // A WorkManagerImpl built from the app's own configuration is set as the delegate before
        // the activity starts, so work lookups made during start-up find an instance.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        ((app.generatedComponent() as AppComponentImpl).sharedPreferences.get() as SharedPreferencesManager).putBoolean("key_language_preference", true)
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // The username field shows that the activity has reached its first screen before the test
        // navigates away from it.
        settle { activity.findViewById<EditText>(R.id.username) != null }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The listener goes on the nav host's child fragment manager, with the activity as its
        // lifecycle owner, because that is the manager the check is expected to post its result
        // through.
        host.childFragmentManager.setFragmentResultListener("EmailValidation", activity) { _, bundle -> result = bundle }
        // formUniqueId is the argument the check sends with its code request; the test later finds
        // this id stored beside the code.
        activity.navController.navigate(R.id.eSignatureEmailValidationFragment, bundleOf("formUniqueId" to "fv2-trip-701"))
        settle { activity.findViewById<View>(R.id.email_check_input) != null }
    }

    @Test
    fun aWrongCodeIsRefusedAndTheRightOneValidatesTheEmail() {
        openCheck()

        // the e-mail step: the code is sent (the server keeps it) and the code step shows
        val email = "dana.reyes@northfield.example"
        activity.findViewById<EditText>(R.id.email_check_input)!!.setText(email)
        activity.findViewById<View>(R.id.email_check_continue_button)!!.performClick()
        // The code request runs against the stub server, so the test waits until the server has
        // stored a code for this e-mail.
        settle { sentCode(email) != null }
        val first = sentCode(email)!!
        // The stored row ties the code to the form id passed at navigation.
        assertEquals("fv2-trip-701", server.store.find("form_v2_email_codes", "email", email)!!.get("form_unique_id").asString)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.email_check_code_container)!!.visibility)
        // After the e-mail step the code container replaces the e-mail container, so only one of
        // them is visible.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.email_check_email_container)!!.visibility)

        // a resend replaces the code; the first one is now refused and the screen stays, its boxes in error
        // the resend button beside "Didn't get it?"
        activity.findViewById<android.view.ViewGroup>(R.id.email_check_help_layout)!!.getChildAt(1).performClick()
        // Waits for the server's stored code to differ from the first one.
        settle { sentCode(email) != first }
        typeCode(first)
        // Continue is expected to be enabled once every box holds a character, even though the
        // code is stale.
        assertTrue(activity.findViewById<View>(R.id.email_check_continue_button)!!.isEnabled)
        activity.findViewById<View>(R.id.email_check_continue_button)!!.performClick()
        // isBackMode is the error state the refused code puts the OTP view in; the wait ends once
        // it is set.
        settle { activity.findViewById<OtpView>(R.id.email_check_otp_view)?.isBackMode == true }
        assertTrue(activity.findViewById<OtpView>(R.id.email_check_otp_view)!!.isBackMode)
        assertNull(result)
        // A refused code neither posts a result nor leaves the destination.
        assertEquals(R.id.eSignatureEmailValidationFragment, activity.navController.currentDestination?.id)

        // the right code validates: the result carries the e-mail and the screen closes
        val right = sentCode(email)!!
        // The resend must have produced a code different from the first one.
        assertNotEquals(first, right)
        typeCode(right)
        activity.findViewById<View>(R.id.email_check_continue_button)!!.performClick()
        settle { result != null }
        // The validated result carries true and the e-mail that was checked.
        assertEquals(true, result!!.getBoolean("otp_validated"))
        assertEquals(email, result!!.getString("otp_email"))
        // Closing the screen pops its destination, which is checked after the result arrives.
        settle { activity.navController.currentDestination?.id != R.id.eSignatureEmailValidationFragment }
        assertNotEquals(R.id.eSignatureEmailValidationFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun backFromTheCodeStepReturnsToTheEmailAndFromThereClosesUnvalidated() {
        openCheck()
        activity.findViewById<EditText>(R.id.email_check_input)!!.setText("jordan.lee@northfield.example")
        activity.findViewById<View>(R.id.email_check_continue_button)!!.performClick()
        settle { activity.findViewById<View>(R.id.email_check_code_container)?.visibility == View.VISIBLE }
        // On the code step, close goes back to the e-mail step instead of closing, and posts no
        // result.
        activity.findViewById<View>(R.id.email_check_close_button)!!.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.email_check_email_container)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.email_check_code_container)!!.visibility)
        assertNull(result)

        // A second close, from the e-mail step, ends the check and posts false with an empty
        // e-mail.
        activity.findViewById<View>(R.id.email_check_close_button)!!.performClick()
        settle { result != null }
        assertEquals(false, result!!.getBoolean("otp_validated"))
        assertEquals("", result!!.getString("otp_email"))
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
