/*
 * Drives the form details screen end to end under Robolectric against one stub server kept for the
 * whole class. Each test signs in, opens Forms, taps the first pending form and works through its
 * question rows. It then checks both the screen and the records in the server's store. Before each
 * test the store is reset, so that form f-901 is pending with no responses, and openForm clears
 * any snackbar an earlier test left before it builds the activity. The helpers look fragments and
 * rows up afresh on each call, because the details fragment stops being resumed while the
 * disclosure screen is on top, and row() scrolls the list so that the wanted row is bound before
 * use.
 */
package com.branelor.forms.ui.details

import com.branelor.core.ui.forgetEarlierTestsSnackbar
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import com.google.android.material.slider.Slider
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.gson.JsonParser
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.forms.FormItemAdapter
import app.pririlor.flows.FeatureAdapter
import app.prefs.SharedPreferencesManager
import com.branelor.app.R
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.main.activity.MainActivity
import com.branelor.forms.ui.RoomsFormsFragment
import com.branelor.forms.ui.RoomsPendingFormsFragment
import com.branelor.media.sytalix.details.ESignatureDisclosureAgreementFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/**
 * A rooms form's details: the guardian opens her pending form "Field trip permission" from Forms,
 * answers its questions, signs through the e-signature disclosure and approves; the server keeps
 * her answers and the form becomes complete.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RoomsFormsDetailsFragmentTest {

    /**
     * Set by openForm. Every helper that reads the screen goes through it.
     */
    private lateinit var activity: MainActivity

    /**
     * Polls in the same way as the forms list test's settle: each round gives 50 ms of main-looper
     * time and 50 ms of real sleep, for up to about 20 s. It returns quietly on timeout, so
     * callers assert the condition again.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * The casts reach the concrete generated component and its providers.
     */
    private fun component() = (activity.application as BlackHatApplication).generatedComponent() as AppComponentImpl
    private fun classes() = component().classesStateManager.get() as ClassesStateManager
    /**
     * The rooms menu's destinations, or empty while its selector or adapter doesn't exist yet.
     */
    private fun sections() = (activity.findViewById<RecyclerView>(R.id.rv_rooms_menu_class_feature_selector)?.adapter as FeatureAdapter?)
        ?.currentList.orEmpty().map { it.destination }
    /**
     * Only the nav host's direct children. A picker shown from inside a fragment is not among
     * them, which is why the time test uses allFragments.
     */
    private fun fragments() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
    /**
     * The details fragment counts only while resumed. While the disclosure screen covers it, this
     * returns null, so a wait for details() != null ends only after the return.
     */
    private fun details() = fragments().filterIsInstance<RoomsFormsDetailsFragment>().firstOrNull()?.takeIf { it.isResumed }
    /**
     * The question list, one row per question and in question order (rows 0 to 3 for the seeded
     * form).
     */
    private fun questions() = details()?.view?.findViewById<RecyclerView>(R.id.recycler_view)
    /** The question row at [position], scrolled to. */
    private fun row(position: Int): View? {
        // scrollToPosition only requests a layout. The settle lets that layout run, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        questions()?.scrollToPosition(position)
        settle { questions()?.findViewHolderForAdapterPosition(position) != null }
        return questions()?.findViewHolderForAdapterPosition(position)?.itemView
    }
    /**
     * Read through the window's decor view, so the result is null while no snackbar is attached.
     */
    private fun snackbar() = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    /**
     * The form's stored JSON record. The !! makes a missing seed fail at once.
     */
    private fun form() = server.store.find("forms", "id", "f-901")!!
    private fun responses() = server.store.where("form_responses", "form_id", "f-901")

    /** Signs the guardian in, opens Forms from the rooms menu and taps her pending form "Field trip permission". */
    private fun openForm(questionCount: Int = 4) {
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        val component = app.generatedComponent() as AppComponentImpl
        (component.sharedPreferences.get() as SharedPreferencesManager).putBoolean("key_language_preference", true)
        // Cleared before the activity is built, so that the first snackbar this test shows is not
        // kept waiting behind another test's snackbar.
        forgetEarlierTestsSnackbar()
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes().classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
        activity.findViewById<View>(R.id.rooms_menu_button)!!.performClick()
        settle { HomeDestination.FORMS in sections() }
        val list = activity.findViewById<RecyclerView>(R.id.rv_rooms_menu_class_feature_selector)!!
        val position = sections().indexOf(HomeDestination.FORMS)
        settle { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The pending list is nested two fragment levels below the nav host and exists only after
        // the forms screen and its first page do, so the lookup is repeated on each call.
        val pending = {
            fragments().filterIsInstance<RoomsFormsFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<RoomsPendingFormsFragment>()?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_pending_forms)
        }
        settle { pending()?.findViewHolderForAdapterPosition(0) != null }
        // Taps adapter position 0, the first pending row.
        pending()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // questionCount is 4 for the seeded form. A test that inserts questions passes the new
        // total, so the wait ends only when every question is in the list.
        settle { questions()?.adapter?.itemCount == questionCount }
    }

    /** Each test starts from the seeded form: pending, nothing sent (the server lives for the class). */
    @Before
    fun pendingForm() {
        // The store outlives each test, and earlier tests send responses and complete the form.
        // These lines bring back the pending state and the short description that the
        // long-description test overwrites.
        server.store.remove("form_responses", "form_id", "f-901")
        server.store.update("forms", "id", "f-901") {
            it.addProperty("response_status", "pending")
            it.addProperty("description", "Permission for the science museum trip on January 9.")
        }
    }

    /** Answers the name and the attendance (the first option). */
    private fun answerNameAndAttendance() {
        // Row 0 is the text question (q-1) and row 1 the single-choice one (q-2). Clicking the
        // first option is what is later sent as option o-1.
        row(0)!!.findViewById<EditText>(R.id.et_text_answer)!!.setText("Sam Reyes")
        val options = row(1)!!.findViewById<RadioGroup>(R.id.radio_group_single_choice_options)!!
        options.getChildAt(0).performClick()
    }

    /** Taps the approve button, checks that it asks first, and confirms. */
    private fun approveAndConfirm() {
        details()!!.binding.approveButton.performClick()
        // Runs the pending main-looper work, so the confirmation dialog is showing before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails unless the latest dialog is an AppCompat AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // nothing is sent before the confirmation
        assertEquals(0, responses().size)
        // Only the positive button goes on to send. Each caller then awaits the stored response or
        // the validation error.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun signingThroughTheDisclosureAndApprovingSendsTheAnswersAndCompletesTheForm() {
        openForm()
        assertEquals(R.id.roomsFormDetailsFragment, activity.navController.currentDestination?.id)
        // The toolbar title is the tapped form's name, which shows that position 0 opened the
        // seeded form.
        assertEquals("Field trip permission", details()!!.binding.toolbar.title)
        assertEquals(4, questions()!!.adapter!!.itemCount)
        // opened: the form is marked seen
        settle { form().get("seen_at").asString.isNotEmpty() }
        assertTrue(form().get("seen_at").asString.isNotEmpty())

        answerNameAndAttendance()
        // the e-signature question asks for the disclosure agreement first; agreeing brings back its signature field
        row(3)!!.findViewById<View>(R.id.btn_add_signature)!!.performClick()
        // isResumed excludes a disclosure fragment that has been added but is not yet started.
        settle { fragments().any { it is ESignatureDisclosureAgreementFragment && it.isResumed } }
        assertEquals(R.id.eSignatureDisclosureAgreementFragment, activity.navController.currentDestination?.id)
        val disclosure = fragments().filterIsInstance<ESignatureDisclosureAgreementFragment>().first()
        // Agreeing returns to the details screen, whose row 3 must then be bound again with the
        // field open.
        disclosure.binding.actionButton.performClick()
        // Two waits in order: first for the details screen to be resumed again, then for row 3 to
        // show the signature field.
        settle { details() != null }
        settle { row(3)?.findViewById<View>(R.id.ti_add_signature)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row(3)!!.findViewById<View>(R.id.ti_add_signature)!!.visibility)
        assertEquals(View.GONE, row(3)!!.findViewById<View>(R.id.btn_add_signature)!!.visibility)
        // The typed full name is what is sent as the signature's text.
        row(3)!!.findViewById<EditText>(R.id.signature_status)!!.setText("Dana Reyes")

        approveAndConfirm()
        settle { responses().isNotEmpty() }
        // Answers come in question order. q-3, the optional e-mail in row 2, was left empty and is
        // not sent, so answers holds q-1, q-2 and q-4, and answers[2] is the signature.
        val answers = responses().single().getAsJsonArray("answers").map { it.asJsonObject }
        assertEquals(listOf("q-1", "q-2", "q-4"), answers.map { it.get("question_id").asString })
        assertEquals("Sam Reyes", answers[0].get("text").asString)
        assertEquals("o-1", answers[1].get("option_id").asString)
        assertEquals("Dana Reyes", answers[2].get("text").asString)
        // The server marks the form completed once it has stored the response.
        assertEquals("completed", form().get("response_status").asString)
        // the screen says so and the sent form can no longer be approved
        settle { snackbar() != null }
        assertEquals("Form submitted", snackbar())
        // The approve button stays disabled for a form that has been sent.
        assertFalse(details()!!.binding.approveButton.isEnabled)
        // its questions are loaded again (the answers' marks gone), each option once
        settle { details()!!.detailsViewModel.questionItems.value.all { it.answer == null } }
        assertTrue(details()!!.detailsViewModel.questionItems.value.all { it.answer == null })
        // The progress container is GONE once that reload has finished. Only then are the rows
        // read.
        settle { details()!!.binding.progressIndicatorContainer.visibility == View.GONE }
        assertEquals(View.GONE, details()!!.binding.progressIndicatorContainer.visibility)
        // Two children in the single-choice group mean that the reload did not add the options a
        // second time.
        assertEquals(2, row(1)!!.findViewById<RadioGroup>(R.id.radio_group_single_choice_options)!!.childCount)
    }

    @Test
    fun anAnsweredOptionalQuestionIsSentWithTheRequiredOnes() {
        openForm()
        answerNameAndAttendance()
        // the optional e-mail question is answered too
        row(2)!!.findViewById<EditText>(R.id.et_email)!!.setText("dana.reyes@northfield.example")
        row(3)!!.findViewById<View>(R.id.btn_add_signature)!!.performClick()
        settle { fragments().any { it is ESignatureDisclosureAgreementFragment && it.isResumed } }
        fragments().filterIsInstance<ESignatureDisclosureAgreementFragment>().first().binding.actionButton.performClick()
        settle { details() != null && row(3)?.findViewById<View>(R.id.ti_add_signature)?.visibility == View.VISIBLE }
        row(3)!!.findViewById<EditText>(R.id.signature_status)!!.setText("Dana Reyes")

        approveAndConfirm()
        settle { responses().isNotEmpty() }
        val answers = responses().single().getAsJsonArray("answers").map { it.asJsonObject }
        // With the e-mail answered, q-3 sits between q-2 and q-4, so answers[2] is now the e-mail
        // and not the signature.
        assertEquals(listOf("q-1", "q-2", "q-3", "q-4"), answers.map { it.get("question_id").asString })
        assertEquals("dana.reyes@northfield.example", answers[2].get("text").asString)
    }

    @Test
    fun aRequiredQuestionLeftEmptyKeepsTheFormFromBeingSent() {
        openForm()
        answerNameAndAttendance()
        // the signature (required) is left empty
        approveAndConfirm()
        // The error shows on the empty required signature row (row 3) once the confirmation has
        // been accepted.
        settle { row(3)?.findViewById<View>(R.id.tv_text_answer_error)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row(3)!!.findViewById<View>(R.id.tv_text_answer_error)!!.visibility)
        // The answered name row keeps its error hidden, so the check is made per row.
        assertEquals(View.GONE, row(0)!!.findViewById<View>(R.id.tv_text_answer_error)!!.visibility)
        // Nothing is stored and the status stays pending, so a failed check stops the send after
        // the confirmation.
        assertEquals(0, responses().size)
        assertEquals("pending", form().get("response_status").asString)
    }

    @Test
    fun aLongDescriptionOpensUnderSeeMoreAndThePrivacyLinkOpensThePolicy() {
        // Eight newline-separated lines, from "Step 1 of the trip." to "Step 8 of the trip.". They
        // are written before openForm so the screen loads the long text.
        server.store.update("forms", "id", "f-901") { form -> form.addProperty("description", (1..8).joinToString("\n") { "Step $it of the trip." }) }
        openForm()
        val binding = details()!!.binding
        // more than five lines: "See more" shows and expands the description
        settle { binding.tvSeeMore.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.tvSeeMore.visibility)
        // The description starts collapsed, and the click toggles it and the label.
        assertFalse(binding.expandableText.expanded)
        binding.tvSeeMore.performClick()
        assertTrue(binding.expandableText.expanded)
        assertEquals("See less", binding.tvSeeMore.text.toString())

        // The privacy policy link navigates within the app to the web view destination.
        binding.privacyPolicy.performClick()
        settle { activity.navController.currentDestination?.id == R.id.webViewFragment }
        assertEquals(R.id.webViewFragment, activity.navController.currentDestination?.id)
    }

    /** A tap on [slider] at [x], as a finger puts it down and lifts it. */
    private fun tap(slider: Slider, x: Float) {
        val time = SystemClock.uptimeMillis()
        // Both events share one down time. The up comes 50 ms later at the same x and at
        // mid-height, so the slider takes it as one touch at x.
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, slider.height / 2f, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, slider.height / 2f, 0))
    }

    /** Lets the list lay out again (a changed row is bound again on the next frame). */
    private fun frames() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /** The list binds [holder], which shows another row, for the question at [position], as when it recycles a row. */
    private fun bindAgain(holder: RecyclerView.ViewHolder, position: Int) =
        @Suppress("UNCHECKED_CAST") (questions()!!.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, position)

    /**
     * Every fragment depth first, each followed by its descendants. The time picker can sit under
     * the activity's manager or under a child manager, so all levels are searched.
     */
    private fun allFragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    @Test
    fun aRowBoundAgainShowsAndAnswersItsOwnQuestionOnly() {
        // Adds four optional questions to f-901: two scales (up to 10 and up to 5), a time
        // question with date false, and a second signature. They follow the four seeded questions,
        // at rows 4 to 7, which is why openForm waits for 8.
        listOf(
            """{"id": "q-5", "form_id": "f-901", "type": 8, "question": "How excited is Sam?", "required": false, "scale_max": 10}""",
            """{"id": "q-6", "form_id": "f-901", "type": 8, "question": "How long a bus ride is fine?", "required": false, "scale_max": 5}""",
            """{"id": "q-7", "form_id": "f-901", "type": 5, "question": "Pick-up time", "required": false, "date": false}""",
            """{"id": "q-8", "form_id": "f-901", "type": 12, "question": "Second guardian's signature", "required": false}""",
        ).forEach { server.store.insert("form_questions", JsonParser.parseString(it).asJsonObject) }
        // finally removes the added questions even if an assertion fails, because the store
        // outlives this test and the @Before restores only the form and its responses.
        try {
            openForm(8)
            // The view model's answers keyed by question id. It is read again after each tap, so
            // it shows what each bind wrote.
            val answers = details()!!.detailsViewModel.answerCache

            // the first scale answered at its end, then its row bound for the second scale (unanswered, up to 5)
            val scaleRow = row(4)!!.let { questions()!!.getChildViewHolder(it) }
            val slider = scaleRow.itemView.findViewById<Slider>(R.id.slider)!!
            // width - 1 lies at the slider's far end, which for q-5 (maximum 10) records "10".
            tap(slider, slider.width - 1f)
            assertEquals("10", answers["q-5"]?.text)
            // The holder that showed q-5 is bound to q-6. The slider must drop q-5's value, so it
            // reads 0, and the next tap at x 0 records "0" for q-6 while q-5 keeps "10".
            bindAgain(scaleRow, 5)
            assertEquals(0f, slider.value)
            tap(slider, 0f)
            assertEquals("0", answers["q-6"]?.text)
            assertEquals("10", answers["q-5"]?.text)

            // a time picked for the time-only question stays shown when its row is bound again
            row(6)!!.findViewById<View>(R.id.tv_time)!!.performClick()
            // The picker is found by walking all fragments each time, because it appears only
            // after the click's work has run.
            val picker = { allFragments(activity.supportFragmentManager.fragments).filterIsInstance<MaterialTimePicker>().firstOrNull() }
            settle { picker()?.view != null }
            picker()!!.hour = 9
            picker()!!.minute = 30
            // Setting the hour and minute and then clicking OK stands for the user's choice of
            // 9:30.
            picker()!!.requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()
            // Forces a fresh bind of row 6, and frames() lets it lay out, so the text read
            // afterwards comes from that bind.
            questions()!!.adapter!!.notifyItemChanged(6)
            frames()
            assertEquals("9:30", row(6)!!.findViewById<TextView>(R.id.tv_time)!!.text.toString())

            // an expanded signature keeps its label through its binds, and its row bound for another signature starts collapsed
            row(3)!!.findViewById<View>(R.id.btn_add_signature)!!.performClick()
            settle { fragments().any { it is ESignatureDisclosureAgreementFragment && it.isResumed } }
            fragments().filterIsInstance<ESignatureDisclosureAgreementFragment>().first().binding.actionButton.performClick()
            settle { details() != null && row(3)?.findViewById<View>(R.id.ti_add_signature)?.visibility == View.VISIBLE }
            val label = { row(3)!!.findViewById<TextView>(R.id.add_signature_text)!!.text.toString() }
            // Binds row 3 twice, with frames after each, to show that the agreed label survives
            // repeated binds of the same question.
            repeat(2) { questions()!!.adapter!!.notifyItemChanged(3); frames() }
            // The label starts with two spaces.
            assertEquals("  Disclosure agreed. Type your full name to sign.", label())
            val signatureRow = questions()!!.getChildViewHolder(row(3)!!)
            // Binding the expanded signature holder for q-8 at position 7 must reset it: the
            // button shows again and the field is hidden.
            bindAgain(signatureRow, 7)
            assertEquals(View.VISIBLE, signatureRow.itemView.findViewById<View>(R.id.btn_add_signature)!!.visibility)
            assertEquals(View.GONE, signatureRow.itemView.findViewById<View>(R.id.ti_add_signature)!!.visibility)
        } finally {
            // Removes exactly the four ids inserted above, so later tests see the four seeded
            // questions.
            listOf("q-5", "q-6", "q-7", "q-8").forEach { server.store.remove("form_questions", "id", it) }
        }
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // The device key store is installed before the server starts, in the same order as the
            // other test classes.
            DeviceKeyStore.install()
            server = StubServer().start().install()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
