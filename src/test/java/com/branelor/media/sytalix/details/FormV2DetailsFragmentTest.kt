/*
 * Walks a v2 form's details screen through its question list. openForm, run before each test,
 * clears this form's earlier submissions from the stub server, starts MainActivity, makes the
 * district's forms v2 section current and taps the form in its list. Helpers scroll rows into view
 * by adapter position, search view trees for text or edit fields, and drive the Material date and
 * time pickers through their typed-input modes. Tests answer questions, watch the unanswered
 * count, submit from the footer, then compare the submission the server stored, answer by question
 * id. All timing goes through settle, which pumps the main looper in 50 ms steps.
 */
package com.branelor.media.sytalix.details

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.school.usecase.SetCurrentSectionUseCase
import app.suspend.batch.BatchProcessor
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.core.ui.customviews.OtpView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.slider.Slider
import com.google.android.material.timepicker.MaterialTimePicker
import dining.DiningTab
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.io.File
import java.time.Duration
import java.util.TimeZone
import com.google.android.material.R as MR

/**
 * A v2 form's details, from the district's forms v2 tab: "Science museum trip" (one question of each
 * kind, two required): its typed and chosen answers are counted and sent; a required question left
 * empty keeps it from being sent; a signed form is sent after the e-mail check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FormV2DetailsFragmentTest {

    /**
     * Set by openForm before each test.
     */
    private lateinit var activity: MainActivity

    /**
     * The default condition is always false, so settle(2000) simply runs the looper for two
     * seconds; with a condition it stops as soon as that holds.
     */
    private fun settle(millis: Long = 20000, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Id of the nav host's current destination, or null while none is set.
     */
    private fun destination() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id
    private fun questions(): RecyclerView = activity.findViewById<RecyclerView>(R.id.form_questions_list)!!
    /**
     * Every submission the server holds for this form; openForm removes them first, so each test
     * starts with none.
     */
    private fun submissions() = server.store.where("form_v2_submissions", "form_unique_id", "fv2-trip-701")
    /**
     * Null when the count view is not in the current layout, for example after navigating away.
     */
    private fun count() = activity.findViewById<TextView>(R.id.form_incomplete_count)?.text?.toString()

    /** The row at [position] (0 the section text, then the questions in order, the footer last), scrolled to. */
    private fun row(position: Int): View {
        // The RecyclerView binds holders only for rows near the screen, and
        // findViewHolderForAdapterPosition returns null for the rest, so the row is scrolled to
        // and its holder waited for.
        questions().scrollToPosition(position)
        settle { questions().findViewHolderForAdapterPosition(position) != null }
        return questions().findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Depth-first search for the first EditText. A leaf that is neither an EditText nor a
     * ViewGroup throws on the cast; runCatching turns that into null so the search moves on, and
     * firstNotNullOf throws if no child has one.
     */
    private fun View.firstEditText(): EditText = if (this is EditText) this else
        (0 until (this as ViewGroup).childCount).firstNotNullOf { runCatching { getChildAt(it).firstEditText() }.getOrNull() }

    /**
     * Collects every EditText in layout order, and leaves that are not groups add nothing. Row 11
     * relies on this order: its date field is first and its time field second.
     */
    private fun View.editTexts(): List<EditText> = if (this is EditText) listOf(this) else
        (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).editTexts() } }.orEmpty()

    /**
     * Depth-first search for the first TextView whose text matches exactly; null when none does.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** The picker dialog of kind [T] that a tapped field showed, or null once it has closed. */
    private inline fun <reified T> picker() = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /** Taps [field], types [date] in its date picker's text input and confirms. */
    private fun pickDate(field: View, date: String) {
        field.performClick()
        settle { picker<MaterialDatePicker<*>>()?.view != null }
        val dialog = picker<MaterialDatePicker<*>>()!!.requireView()
        // The header toggle switches the calendar to text input, and the input field exists only
        // after that switch, hence the wait.
        dialog.findViewById<View>(MR.id.mtrl_picker_header_toggle)!!.performClick()
        settle { dialog.findViewById<View>(MR.id.mtrl_picker_text_input_date) != null }
        // The date is typed in month/day/year form; the expected answer below stores it as
        // 2015-05-14.
        dialog.findViewById<View>(MR.id.mtrl_picker_text_input_date)!!.firstEditText().setText(date)
        dialog.findViewById<View>(MR.id.confirm_button)!!.performClick()
        // Waiting for the dialog to close keeps a later picker lookup from finding this one.
        settle { picker<MaterialDatePicker<*>>() == null }
    }

    /** Taps [field], types [hour] and [minute] in its time picker's keyboard mode and confirms. */
    private fun pickTime(field: View, hour: String, minute: String) {
        field.performClick()
        settle { picker<MaterialTimePicker>()?.view != null }
        val dialog = picker<MaterialTimePicker>()!!.requireView()
        // The mode button switches the clock face to keyboard entry, so hour and minute can be
        // typed directly.
        dialog.findViewById<View>(MR.id.material_timepicker_mode_button)!!.performClick()
        dialog.findViewById<View>(MR.id.material_hour_text_input)!!.firstEditText().setText(hour)
        dialog.findViewById<View>(MR.id.material_minute_text_input)!!.firstEditText().setText(minute)
        dialog.findViewById<View>(MR.id.material_timepicker_ok_button)!!.performClick()
        settle { picker<MaterialTimePicker>() == null }
    }

    private fun submit() {
        // The last adapter position is the footer, and its settings_header_view_7 view is the
        // button clicked to send. Settling two seconds gives the request time to land; callers
        // then check whether a submission exists.
        row(questions().adapter!!.itemCount - 1).findViewById<View>(R.id.settings_header_view_7)!!.performClick()
        settle(2000)
    }

    @Before
    fun openForm() {
        // Removing stored submissions first keeps a previous test's send from satisfying this
        // test's checks.
        server.store.remove("form_v2_submissions", "form_unique_id", "fv2-trip-701")
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val component = (activity.application as BaseApplication).generatedComponent() as AppComponentImpl
        val batch = component.batchProcessor.get() as BatchProcessor
        // Waits until the start-up load has made school 4596 current; its record is then read from
        // the cache and must contain exactly one forms v2 section.
        settle { runBlocking { batch.local.schoolCache.currentSchoolId.first() } == 4596L }
        val district = batch.local.schoolCache.schools.value!!.first { it.id == 4596L }
        val forms = district.sections.single { it.tab == DiningTab.FORMS_V2 }
        runBlocking { SetCurrentSectionUseCase(component.currentSchoolProvider(), batch).setCurrentSchool(forms.id) }
        settle { activity.findViewById<RecyclerView>(R.id.rv_forms_list)?.let { it.withText("Science museum trip") != null } == true }
        val list = activity.findViewById<RecyclerView>(R.id.rv_forms_list)!!
        var tapped = list.withText("Science museum trip")!!
        // Climbs from the matched title to the RecyclerView's direct child, so the click goes to
        // the row itself rather than to the text inside it.
        while (tapped.parent != list) tapped = tapped.parent as View
        tapped.performClick()
        // More than one item means the questions have loaded beyond the section text at position
        // 0.
        settle { destination() == R.id.formV2DetailsFragment && (activity.findViewById<RecyclerView>(R.id.form_questions_list)?.adapter?.itemCount ?: 0) > 1 }
    }

    @Test
    fun answeredFormIsSentAndARequiredQuestionLeftEmptyKeepsItBack() {
        // the brand's header and the count of the 13 questions left
        settle { activity.findViewById<TextView>(R.id.form_brand_name)?.text?.toString() == "Northfield PTA" }
        assertEquals("Northfield PTA", activity.findViewById<TextView>(R.id.form_brand_name)!!.text.toString())
        assertEquals("Science museum trip", activity.findViewById<TextView>(R.id.form_v2_name)!!.text.toString())
        assertEquals("13 questions left unanswered", count())
        // each row numbers its question among the 13, the section text left out
        assertNotNull(row(4).withText("Question 4 of 13"))
        assertNotNull(row(7).withText("Question 7 of 13"))
        // the phone question shows its title
        assertEquals(View.VISIBLE, row(7).withText("Emergency phone")?.visibility)

        // the required T-shirt size left empty: nothing is sent
        row(1).firstEditText().setText("Sam Reyes")
        settle { count() == "12 questions left unanswered" }
        assertEquals("12 questions left unanswered", count())
        // The T-shirt size in row 3 is required and still empty, so nothing is stored and the
        // screen stays.
        submit()
        assertTrue(submissions().isEmpty())
        assertEquals(R.id.formV2DetailsFragment, destination())

        // answered: the server keeps the answers and the list comes back
        row(3).withText("Medium")!!.performClick()
        row(7).firstEditText().setText("555-0101")
        row(8).firstEditText().setText("dana.reyes@northfield.example")
        settle { count() == "9 questions left unanswered" }
        assertEquals("9 questions left unanswered", count())
        // the options: a single option (its dropdown's radio buttons), a multiple option (its dropdown's check
        // boxes, opened) and a multiple selection
        row(2).withText("Packed lunch")!!.performClick()
        // The dropdown must be opened before its options exist in the row.
        row(4).findViewById<View>(R.id.question_dropdown_input)!!.performClick()
        settle { row(4).withText("Dairy") != null }
        row(4).withText("Dairy")!!.performClick()
        settle { row(5).withText("Planetarium") != null }
        row(5).withText("Planetarium")!!.performClick()
        // The three options in rows 2, 4 and 5 take the count from 9 to 6.
        settle { count() == "6 questions left unanswered" }
        assertEquals("6 questions left unanswered", count())
        // the scale tapped at 4 (of 1 to 5), the date, time and date-and-time pickers, and a file
        // picked through the attachments sheet: only the signature is left
        val slider = row(6).findViewById<Slider>(R.id.slider)!!
        // The slider spans 1 to 5 across trackWidth, so value 4 lies three quarters along the
        // track: trackSidePadding + trackWidth × 3/4.
        val x = slider.trackSidePadding + slider.trackWidth * 3f / 4
        // A down and an up at that x, halfway down the slider, make a tap, with both event times
        // at 0.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, slider.height / 2f, 0)) }
        pickDate(row(9).firstEditText(), "05/14/2015")
        pickTime(row(10).firstEditText(), "3", "45")
        pickDate(row(11).editTexts()[0], "06/01/2015")
        pickTime(row(11).editTexts()[1], "6", "30")
        // A small file in filesDir whose URI is handed back as if the system's document chooser
        // had picked it.
        val document = File(activity.filesDir, "medical-form.pdf").apply { writeBytes("%PDF-1.4 medical form".toByteArray()) }
        row(12).findViewById<View>(R.id.upload_button)!!.performClick()
        val screens = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        settle { screens.fragments.any { it is AttachmentsBottomSheetDialog && it.view != null } }
        val sheet = screens.fragments.filterIsInstance<AttachmentsBottomSheetDialog>().single()
        sheet.requireView().findViewById<View>(R.id.attachments_document_button)!!.performClick()
        // nextStartedActivityForResult returns the request the document button made, and
        // receiveResult answers it with RESULT_OK and the file's URI.
        val documents = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(documents.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(document)))
        // The sheet is dismissed only once its view model lists the file.
        settle { sheet.viewModel.attachedFiles.isNotEmpty() }
        sheet.dismiss()
        // The scale, date, time, date-and-time and file answers take the count from 6 to 1,
        // leaving only the signature.
        settle { count() == "1 question left unanswered" }
        assertEquals("1 question left unanswered", count())
        submit()
        settle { submissions().isNotEmpty() && destination() == R.id.formsV2ListFragment }
        // Keys each answer by its question id; two answers with one id would collapse into one
        // key.
        val answers = submissions().single().getAsJsonArray("answers").associate { it.asJsonObject.get("id").asInt to it.asJsonObject }
        // Without a signature the send holds answers for ids 8101 to 8113 exactly, so the
        // signature's 8114 is absent.
        assertEquals((8101..8113).toSet(), answers.keys)
        assertEquals("Sam Reyes", answers.getValue(8102).get("text").asString)
        assertEquals("Packed lunch", answers.getValue(8103).get("text").asString)
        assertEquals(listOf(81052), answers.getValue(8105).getAsJsonObject("selection").getAsJsonArray("items").map { it.asJsonObject.get("id").asInt })
        assertEquals(listOf(81062), answers.getValue(8106).getAsJsonObject("selection").getAsJsonArray("items").map { it.asJsonObject.get("id").asInt })
        assertEquals(81042, answers.getValue(8104).get("optionId").asInt)
        assertEquals("dana.reyes@northfield.example", answers.getValue(8109).get("value").asString)
        // Time answers end with the device's default zone id, so the expected strings are built
        // from it rather than fixed.
        val zone = TimeZone.getDefault().id
        assertEquals("4", answers.getValue(8107).get("value").asString)
        assertEquals("2015-05-14", answers.getValue(8110).get("value").asString)
        // The "3" and "45" typed in keyboard mode come back as 3:45 AM followed by the zone.
        assertEquals("3:45 AM $zone", answers.getValue(8111).get("value").asString)
        assertEquals("2015-06-01 6:30 AM $zone", answers.getValue(8112).get("value").asString)
        assertEquals("medical-form.pdf", answers.getValue(8113).getAsJsonArray("attachments").single().asJsonObject.get("fileName").asString)
        assertEquals(R.id.formsV2ListFragment, destination())
    }

    @Test
    fun anAllergyUntickedAfterScrollingAwayAndBackLeavesItsDropdownEmpty() {
        // The lambda looks up row 4 again on each call, because scrolling can rebind the row to
        // another holder.
        val field = { row(4).findViewById<TextView>(R.id.question_dropdown_input)!!.text.toString() }
        row(4).findViewById<View>(R.id.question_dropdown_input)!!.performClick()
        settle { row(4).withText("Dairy") != null }
        row(4).withText("Dairy")!!.performClick()
        assertEquals("1 selected", field())
        // down the form to its footer and back up: the row is shown again, Dairy still ticked; then unticked
        (5 until questions().adapter!!.itemCount).forEach { row(it) }
        settle { row(4).withText("Dairy") != null }
        assertEquals("1 selected", field())
        row(4).withText("Dairy")!!.performClick()
        // Unticking the only chosen allergy leaves the dropdown's text empty rather than "0
        // selected".
        assertEquals("", field())
    }

    @Test
    fun aSignedFormIsSentAfterTheEmailCheck() {
        row(1).firstEditText().setText("Sam Reyes")
        row(3).withText("Medium")!!.performClick()
        // sign: the disclosure agreement, agreed, then the typed name
        row(13).findViewById<View>(R.id.signature_confirm_button)!!.performClick()
        settle { destination() == R.id.eSignatureDisclosureAgreementFragment && activity.findViewById<View>(R.id.form_questions_list) == null }
        // On the agreement screen, settings_header_view_7 is the button that agrees and returns to
        // the form.
        activity.findViewById<View>(R.id.settings_header_view_7)!!.performClick()
        settle { destination() == R.id.formV2DetailsFragment && (activity.findViewById<RecyclerView>(R.id.form_questions_list)?.adapter?.itemCount ?: 0) > 1 }
        row(13).findViewById<View>(R.id.signature_input_layout)!!.firstEditText().setText("Dana Reyes")
        submit()
        // the e-mail check, then the form is sent with the checked e-mail
        settle { destination() == R.id.eSignatureEmailValidationFragment && activity.findViewById<View>(R.id.email_check_input) != null }
        // A signed form goes to the e-mail check first, so nothing is stored yet.
        assertTrue(submissions().isEmpty())
        activity.findViewById<EditText>(R.id.email_check_input)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<View>(R.id.email_check_continue_button)!!.performClick()
        settle { server.store.find("form_v2_email_codes", "email", "dana.reyes@northfield.example") != null }
        val code = server.store.find("form_v2_email_codes", "email", "dana.reyes@northfield.example")!!.get("code").asString
        // Types the stored code one character per box, as typeCode does in the e-mail check's own
        // test.
        activity.findViewById<OtpView>(R.id.email_check_otp_view)!!.otpTextBoxes.forEachIndexed { i, box -> box.setText(code[i].toString()) }
        activity.findViewById<View>(R.id.email_check_continue_button)!!.performClick()
        settle { submissions().isNotEmpty() }
        val submission = submissions().single()
        assertEquals("dana.reyes@northfield.example", submission.get("email").asString)
        // The signature is question 8114, and its value is the name typed into the signature
        // field.
        val signature = submission.getAsJsonArray("answers").map { it.asJsonObject }.single { it.get("id").asInt == 8114 }
        assertEquals("Dana Reyes", signature.get("value").asString)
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
