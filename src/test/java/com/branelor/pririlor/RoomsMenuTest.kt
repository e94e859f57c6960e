/*
 * Drives the whole MainActivity under Robolectric against a StubServer that starts once for the
 * class, signing a guardian in on the rooms side and opening the rooms menu before each test
 * checks one menu behaviour. The behaviours are switching ward and class, picking a section,
 * logging out, the header and its unread-only filter, the class list closing, and a notice that
 * survives a recreate. Every test calls signInAndOpenMenu first, because it assigns controller and
 * activity, and all other helpers read views or the ClassesStateManager through activity. Each
 * action is followed by settle, which pumps the main looper until a condition holds, and the
 * assertion after it reports the result.
 */
package com.branelor.pririlor

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import app.store.EntryMap
import androidx.recyclerview.widget.RecyclerView
import app.auth.flow.AuthSessionRepository
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.pririlor.flows.ClassAdapter
import app.pririlor.flows.FeatureAdapter
import app.pririlor.flows.WardAdapter
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.InstructionDialog
import androidx.fragment.app.Fragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The rooms menu: a guardian picks a ward and a class, whose sections follow its features; the section shown picked again; logging out. */
@RunWith(RobolectricTestRunner::class)
class RoomsMenuTest {

    /**
     * Kept so the rotation test can call recreate(); signInAndOpenMenu assigns it, and reading it
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Reassigned after controller.recreate(), so views found before that call belong to the old
     * activity.
     */
    private lateinit var activity: MainActivity

    /**
     * Reaches the app's generated component so tests read the same singletons the screens use;
     * either cast throws ClassCastException if the application or component has another type.
     */
    private fun component() = (activity.application as BaseApplication).generatedComponent() as AppComponentImpl
    /**
     * Looked up again on every call through the current activity, so it follows activity when that
     * field is reassigned.
     */
    private fun classes() = component().classesStateManager.get() as ClassesStateManager

    /** Signs the guardian in on the rooms side (a first sign-in: the language step follows) and opens the rooms menu with its button. */
    private fun signInAndOpenMenu() {
        // setup() takes the activity through create, start and resume, so its views and navigation
        // exist before the first lookup.
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        activity = controller.get()
        activity.mainViewModel.setRoomsView(true)
        // The sign-in form appears only after navigation settles, so the fields are filled only
        // once it exists; the !! lookups below would throw otherwise.
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes().classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
        activity.findViewById<View>(R.id.rooms_menu_button)!!.performClick()
        // Waiting for both wards and the sections keeps the first assertions of each test from
        // reading a partly filled adapter list.
        settle { sections().isNotEmpty() && wards().size == 2 }
    }

    /**
     * An unchecked cast of whatever adapter the list holds; it is null while the list is not in
     * the layout, and the callers turn that into an empty list.
     */
    private fun <A> adapter(id: Int): A? = activity.findViewById<RecyclerView>(id)?.adapter as A?
    private fun sections() = adapter<FeatureAdapter>(R.id.rv_rooms_menu_class_feature_selector)?.currentList.orEmpty().map { it.destination }
    private fun wards() = adapter<WardAdapter>(R.id.rv_rooms_menu_wards_selector)?.currentList.orEmpty()

    /**
     * A row has a view holder only once it is laid out, so this waits for it before clicking its
     * item view; a position with no row makes the second lookup throw after the 20 s wait.
     */
    private fun tapRow(list: Int, position: Int): Boolean {
        settle { activity.findViewById<RecyclerView>(list)!!.findViewHolderForAdapterPosition(position) != null }
        return activity.findViewById<RecyclerView>(list)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun selectedClass() = classes().classState.value.data.id

    /**
     * Polls until the condition holds or 20 000 ms pass, and each round advances the main looper
     * by 50 ms and then sleeps 50 ms of real time so work on other threads can finish. On timeout
     * it returns silently, so the assertion after each call reports the failure. For example, a
     * condition that turns true after three rounds costs about 150 ms of looper time.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Pins the screen to 411 by 891 dp for this test; the logout test has no qualifier and runs
     * with Robolectric's default configuration.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aGuardianPicksAWardAndAClassWhoseSectionsFollowItsFeatures() {
        signInAndOpenMenu()
        // The ward order matters, because the taps below treat row 0 as the first ward and row 1
        // as the second.
        assertEquals(listOf("Maya", "Leo"), wards().map { it.name })
        assertEquals("c-701", selectedClass())
        assertTrue(HomeDestination.CLASSWORK in sections())

        // Leo's one class, Art Studio, has no classwork
        tapRow(R.id.rv_rooms_menu_wards_selector, 1)
        // Waits for both the class id and the rebuilt sections, because the feature list changes
        // after the selection does.
        settle { selectedClass() == "c-702" && HomeDestination.CLASSWORK !in sections() }
        assertEquals("c-702", selectedClass())
        assertFalse(HomeDestination.CLASSWORK in sections())

        // back to Maya, then her second class from the class selector
        tapRow(R.id.rv_rooms_menu_wards_selector, 0)
        settle { selectedClass() == "c-701" }
        // Opens the class selector; isShown counts it as open only when it and all its ancestors
        // are visible.
        activity.findViewById<View>(R.id.current_student_text_view)!!.performClick()
        settle { activity.findViewById<View>(R.id.rv_rooms_menu_class_selector)?.isShown == true }
        val classList = adapter<ClassAdapter>(R.id.rv_rooms_menu_class_selector)!!.currentList
        assertEquals(listOf("Algebra I", "Biology"), classList.map { it.label })
        // Row 1 is the second class, c-703, whose features include classwork again.
        tapRow(R.id.rv_rooms_menu_class_selector, 1)
        settle { selectedClass() == "c-703" && HomeDestination.CLASSWORK in sections() }
        assertEquals("c-703", selectedClass())
        assertTrue(HomeDestination.CLASSWORK in sections())

        // a section picked from the menu opens (the first commit's RoomsMenuSelector)
        tapRow(R.id.rv_rooms_menu_class_feature_selector, sections().indexOf(HomeDestination.CLASSWORK))
        // Checked on the state manager's selectedSection, not on the navigation destination.
        settle { classes().selectedSection.value?.destination == HomeDestination.CLASSWORK }
        assertEquals(HomeDestination.CLASSWORK, classes().selectedSection.value?.destination)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theSectionAlreadyShownPickedAgainOnlyClosesTheMenu() {
        signInAndOpenMenu()
        // Opening classwork first puts its screen under the menu, so the pick at the end of the
        // test is of the section already shown.
        tapRow(R.id.rv_rooms_menu_class_feature_selector, sections().indexOf(HomeDestination.CLASSWORK))
        settle { activity.navController.currentDestination?.id == R.id.classWorkFragment }
        activity.findViewById<View>(R.id.rooms_menu_button)!!.performClick()
        settle { activity.navController.currentDestination?.id == R.id.roomsMenuDestination1 && sections().isNotEmpty() }

        // RoomsMenuSelector's event, which RoomsMenuLoader's CollectNavigationTarget takes: the menu goes back
        tapRow(R.id.rv_rooms_menu_class_feature_selector, sections().indexOf(HomeDestination.CLASSWORK))
        // Waits for any destination other than the menu, not for the classwork screen, so a wrong
        // destination fails the assertion below instead of timing out.
        settle { activity.navController.currentDestination?.id != R.id.roomsMenuDestination1 }
        assertEquals(R.id.classWorkFragment, activity.navController.currentDestination?.id)
        assertEquals(HomeDestination.CLASSWORK, classes().selectedSection.value?.destination)
    }

    @Test
    fun loggingOutFromTheMenuReturnsToTheSignInAndClearsTheSession() {
        signInAndOpenMenu()
        activity.findViewById<View>(R.id.logout_text_view)!!.performClick()
        // Logout is seen first as the LOGIN section; the navigation back to sign-in is awaited
        // separately below.
        settle { classes().selectedSection.value?.destination == HomeDestination.LOGIN }

        // the menu is closed and the sign-in flow shows again (its language step, which MainActivity restores with it)
        settle { activity.navController.currentDestination?.id in signInFlow }
        assertTrue(activity.navController.currentDestination?.id in signInFlow)
        // After logout the stored token, the loaded classes and the view model's preference flag
        // are all reset.
        assertEquals("", (component().authRepository.get() as AuthSessionRepository).userToken)
        assertTrue(classes().classes.value.isEmpty())
        assertFalse(activity.mainViewModel.classesState.value.preference.get())
    }

    /**
     * Either destination counts as back at sign-in; the property initialises with the instance, so
     * it is set before any test body runs even though it is declared after the tests.
     */
    private val signInFlow = setOf(R.id.loginFragment, R.id.languageSelectionFragment)

    /**
     * Null when the view is not in the layout, so comparisons with it simply fail until the view
     * appears.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()
    private fun isShown(id: Int) = activity.findViewById<View>(id)?.isShown == true
    private fun classNames() = adapter<ClassAdapter>(R.id.rv_rooms_menu_class_selector)?.currentList.orEmpty().map { it.label }
    /**
     * Collects the text of every TextView under a view, depth first in child order; views that
     * show no text add nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())
    /**
     * ShadowDialog records the dialogs shown, and only those still showing are searched, so a
     * dismissed notice's text does not count.
     */
    private fun dialogTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    /**
     * Opens a section from the menu, waits for its screen, then reopens the menu over it; the
     * section must be in sections() or tapRow waits out its limit and throws.
     */
    private fun reopenMenuOver(destination: HomeDestination, screen: Int) {
        tapRow(R.id.rv_rooms_menu_class_feature_selector, sections().indexOf(destination))
        settle { activity.navController.currentDestination?.id == screen }
        activity.findViewById<View>(R.id.rooms_menu_button)!!.performClick()
        settle { activity.navController.currentDestination?.id == R.id.roomsMenuDestination1 && sections().isNotEmpty() }
    }

    /** RoomsMenuLoader's collectors: the header's term (CollectHeaderTitle) and the unread-only check (CheckStateCollector). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theMenuHeadsWithTheTermAndItsUnreadOnlyCheckKeepsTheClassesWithUnseenItems() {
        signInAndOpenMenu()
        settle { text(R.id.tv_rooms_menu_header_title) == "Fall 2026" }
        assertEquals("Fall 2026", text(R.id.tv_rooms_menu_header_title))

        // none of Maya's classes has unseen items
        activity.findViewById<View>(R.id.ctv_rooms_menu_unread_only)!!.performClick()
        // With unread-only on, the class list empties and the empty-classes text shows in its
        // place.
        settle { classNames().isEmpty() && isShown(R.id.tv_rooms_menu_empty_classes) }
        assertTrue(activity.findViewById<CheckedTextView>(R.id.ctv_rooms_menu_unread_only)!!.isChecked)
        assertTrue(isShown(R.id.tv_rooms_menu_empty_classes))
        // A second click unchecks it and brings back both classes in their original order.
        activity.findViewById<View>(R.id.ctv_rooms_menu_unread_only)!!.performClick()
        settle { classNames().size == 2 }
        assertEquals(listOf("Algebra I", "Biology"), classNames())
        assertFalse(activity.findViewById<CheckedTextView>(R.id.ctv_rooms_menu_unread_only)!!.isChecked)
    }

    /** CollectFeatureSelection: the open class list closes when the list comes again with the class and the section shown. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theOpenClassListClosesWhenItComesAgainWithTheClassAndSectionShown() {
        signInAndOpenMenu()
        reopenMenuOver(HomeDestination.STREAMS, R.id.streamsFragment)
        // the menu's first class list may come after its sections (and close the list at once)
        settle { classNames().size == 2 && activity.findViewById<RecyclerView>(R.id.rv_rooms_menu_class_feature_selector)!!.childCount > 0 }
        // Ten more rounds of 50 ms let a late first class list arrive before the selector opens,
        // so its closing cannot be mistaken for the one under test.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        activity.findViewById<View>(R.id.current_student_text_view)!!.performClick()
        settle { isShown(R.id.rv_rooms_menu_class_selector) }

        // unread only leaves no class (none selected): the list stays open
        activity.findViewById<View>(R.id.ctv_rooms_menu_unread_only)!!.performClick()
        settle { classNames().isEmpty() }
        assertTrue(isShown(R.id.rv_rooms_menu_class_selector))
        // all classes again, Algebra I selected under its stream: the list closes
        activity.findViewById<View>(R.id.ctv_rooms_menu_unread_only)!!.performClick()
        settle { classNames().size == 2 && !isShown(R.id.rv_rooms_menu_class_selector) }
        assertFalse(isShown(R.id.rv_rooms_menu_class_selector))
    }

    /** FeaturesFlowCollector: a class picked whose classwork the app no longer offers (rooms_sunset_assignments) says it is on the web. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aClassWhoseClassworkIsOnTheWebSaysSo() {
        signInAndOpenMenu()
        (component().entryMap.get() as EntryMap).setFlag("rooms_sunset_assignments", true)
        // The flag is set after sign-in, so it affects only the class picked next.
        activity.findViewById<View>(R.id.current_student_text_view)!!.performClick()
        settle { isShown(R.id.rv_rooms_menu_class_selector) }
        tapRow(R.id.rv_rooms_menu_class_selector, 1)
        settle { "Classwork is on the web" in dialogTexts() }
        assertTrue("Classwork is on the web" in dialogTexts())
        assertEquals("c-703", selectedClass())
        // The class still changes; only its classwork section is dropped.
        assertFalse(HomeDestination.CLASSWORK in sections())

        // the system recreates the activity (a rotation) with the notice open: none shows without its texts
        activity = controller.recreate().get()
        // Walks every fragment and its children recursively, so a dialog hosted inside the
        // navigation fragment is found too.
        fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
        // A restored InstructionDialog with a null title is one shown without its texts; the test
        // expects none.
        val untitled = { fragments(activity.supportFragmentManager.fragments).filterIsInstance<InstructionDialog>().filter { it.title == null } }
        settle { untitled().isEmpty() }
        assertEquals(emptyList<InstructionDialog>(), untitled())
    }

    /**
     * One server for every test in the class: it starts before the first test and closes after the
     * last, so all tests share its stored data.
     */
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
