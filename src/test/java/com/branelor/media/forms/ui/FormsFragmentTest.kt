/*
 * Checks that the middle school's form section (9206) builds its fields from the server and that a
 * filled-in submission is stored by the stub server. openForms starts MainActivity with the school
 * id, waits for the school cache, sets the section current, then waits for a resumed FormsFragment
 * whose container holds a MaterialButton, taken as the sign that the form is built. The test walks
 * the built views through all(), fills text fields, radio buttons and checkboxes, taps the button
 * and reads the stored record back from server.store. settle pumps the paused main looper and
 * sleeps so background answers can arrive.
 */
package com.branelor.media.forms.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.navigation.findNavController
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.school.usecase.SetCurrentSectionUseCase
import app.suspend.batch.BatchProcessor
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The middle school's forms tab (section 9206, form 501), from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FormsFragmentTest {

    private fun MainActivity.component() = (application as BaseApplication).generatedComponent() as AppComponentImpl

    /** Lets the stub server's answers reach the main looper. */
    private fun settle(millis: Long = 8000, until: () -> Boolean = { false }) {
        // With no condition given, until returns false, so the loop always runs the full millis,
        // 8000 ms by default.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Starts the app at the middle school and makes its forms section current: the form is built. */
    private fun openForms(): Pair<MainActivity, ViewGroup> {
        val intent = Intent(Intent.ACTION_MAIN).putExtra("secondary_organization_id", "4612")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val component = activity.component()
        val batch = component.batchProcessor.get() as BatchProcessor
        settle { runBlocking { batch.local.schoolCache.currentSchoolId.first() } == 4612L }
        runBlocking { SetCurrentSectionUseCase(component.currentSchoolProvider(), batch).setCurrentSchool(9206) }
        // the section's screen may open more than once as the school and the section load: the resumed one's form
        val form = { activity.formsFragment()?.binding?.clFormsFragmentContainer?.takeIf { it.submit() != null } }
        settle { form() != null }
        // A fixed 1000 ms idle lets a second opening of the screen happen; the form is then
        // awaited again on whichever fragment is resumed.
        settle(1000) { false }
        settle { form() != null }
        return activity to form()!!
    }

    /**
     * lastOrNull picks the most recently added resumed FormsFragment when more than one is
     * present.
     */
    private fun MainActivity.formsFragment() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<FormsFragment>().lastOrNull { it.isResumed }

    /**
     * Every descendant in pre-order, the receiver excluded; e.g. a container holding a label and a
     * row with a button gives label, row, button.
     */
    private fun ViewGroup.all(): List<View> = (0 until childCount).flatMap { i -> getChildAt(i).let { v -> listOf(v) + ((v as? ViewGroup)?.all() ?: emptyList()) } }

    /**
     * The first MaterialButton in that order is taken as the submit button.
     */
    private fun ViewGroup.submit() = all().filterIsInstance<MaterialButton>().firstOrNull()

    /**
     * first throws NoSuchElementException when no view of type T has exactly this text.
     */
    private inline fun <reified T : TextView> ViewGroup.withText(text: String) = all().filterIsInstance<T>().first { it.text.toString() == text }

    /**
     * Records the stub server has stored under site_form_submissions; the server lives for the
     * whole class.
     */
    private fun submissions() = server.store.all("site_form_submissions")

    @Test
    fun theFormIsBuiltFromItsFieldsAndItsAnswersAreStored() {
        val (activity, form) = openForms()
        assertEquals("Forms", activity.requireViewById<TextView>(R.id.tv_forms_title).text.toString())
        // RadioButton, CheckBox, EditText and MaterialButton are all TextView subclasses, so
        // excluding them leaves the title, the labels and the dropdown and checkbox headers.
        val texts = form.all().filterIsInstance<TextView>().filter { it !is EditText && it !is RadioButton && it !is CheckBox && it !is MaterialButton }.map { it.text.toString() }
        assertEquals(listOf("Help at the winter fair", "Your name", "E-mail", "Shift", "Select", "Will you bring food?", "Tasks", "Select"), texts)

        // Destructuring takes the first two EditTexts in tree order as name and e-mail; fewer than
        // two throws.
        val (name, email) = form.all().filterIsInstance<EditText>()
        name.setText("Dana Reyes")
        email.setText("dana.reyes@northfield.example")
        form.withText<RadioButton>("Afternoon").performClick()
        form.withText<RadioButton>("Yes").performClick()
        form.withText<CheckBox>("Setup").performClick()
        form.withText<CheckBox>("Cleanup").performClick()
        // the headers of the dropdown and of the checkboxes show the choices
        val headers = form.all().filter { it.javaClass == TextView::class.java }.map { (it as TextView).text.toString() }
        assertEquals(listOf("Afternoon", "Setup, Cleanup"), headers.filter { it == "Afternoon" || it == "Setup, Cleanup" })
        form.submit()!!.performClick()

        // Waits up to 8000 ms for the submission to reach the server.
        settle { submissions().isNotEmpty() }
        // single() fails unless exactly one record exists; the checkbox answer is stored as the
        // picked choices joined by a comma, in the order shown.
        val answers = submissions().single().getAsJsonObject("answers")
        assertEquals("501", submissions().single().get("form_id").asString)
        assertEquals("Dana Reyes", answers.get("parent_name").asString)
        assertEquals("dana.reyes@northfield.example", answers.get("email").asString)
        assertEquals("Afternoon", answers.get("shift").asString)
        assertEquals("Yes", answers.get("bring_food").asString)
        assertEquals("Setup, Cleanup", answers.get("tasks").asString)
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
