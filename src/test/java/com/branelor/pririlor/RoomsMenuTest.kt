package com.branelor.pririlor

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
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
import org.robolectric.annotation.Config
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The rooms menu: a guardian picks a ward and a class, whose sections follow its features; the section shown picked again; logging out. */
@RunWith(RobolectricTestRunner::class)
class RoomsMenuTest {

    private lateinit var activity: MainActivity

    private fun component() = (activity.application as BaseApplication).generatedComponent() as AppComponentImpl
    private fun classes() = component().classesStateManager.get() as ClassesStateManager

    /** Signs the guardian in on the rooms side (a first sign-in: the language step follows) and opens the rooms menu with its button. */
    private fun signInAndOpenMenu() {
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        settle { classes().classState.value.data.id.isNotEmpty() }
        activity.findViewById<View>(R.id.rooms_menu_button)!!.performClick()
        settle { sections().isNotEmpty() && wards().size == 2 }
    }

    private fun <A> adapter(id: Int): A? = activity.findViewById<RecyclerView>(id)?.adapter as A?
    private fun sections() = adapter<FeatureAdapter>(R.id.rv_rooms_menu_class_feature_selector)?.currentList.orEmpty().map { it.destination }
    private fun wards() = adapter<WardAdapter>(R.id.rv_rooms_menu_wards_selector)?.currentList.orEmpty()

    private fun tapRow(list: Int, position: Int): Boolean {
        settle { activity.findViewById<RecyclerView>(list)!!.findViewHolderForAdapterPosition(position) != null }
        return activity.findViewById<RecyclerView>(list)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun selectedClass() = classes().classState.value.data.id

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aGuardianPicksAWardAndAClassWhoseSectionsFollowItsFeatures() {
        signInAndOpenMenu()
        assertEquals(listOf("Maya", "Leo"), wards().map { it.name })
        assertEquals("c-701", selectedClass())
        assertTrue(HomeDestination.CLASSWORK in sections())

        // Leo's one class, Art Studio, has no classwork
        tapRow(R.id.rv_rooms_menu_wards_selector, 1)
        settle { selectedClass() == "c-702" && HomeDestination.CLASSWORK !in sections() }
        assertEquals("c-702", selectedClass())
        assertFalse(HomeDestination.CLASSWORK in sections())

        // back to Maya, then her second class from the class selector
        tapRow(R.id.rv_rooms_menu_wards_selector, 0)
        settle { selectedClass() == "c-701" }
        activity.findViewById<View>(R.id.current_student_text_view)!!.performClick()
        settle { activity.findViewById<View>(R.id.rv_rooms_menu_class_selector)?.isShown == true }
        val classList = adapter<ClassAdapter>(R.id.rv_rooms_menu_class_selector)!!.currentList
        assertEquals(listOf("Algebra I", "Biology"), classList.map { it.label })
        tapRow(R.id.rv_rooms_menu_class_selector, 1)
        settle { selectedClass() == "c-703" && HomeDestination.CLASSWORK in sections() }
        assertEquals("c-703", selectedClass())
        assertTrue(HomeDestination.CLASSWORK in sections())

        // a section picked from the menu opens (the first commit's RoomsMenuSelector)
        tapRow(R.id.rv_rooms_menu_class_feature_selector, sections().indexOf(HomeDestination.CLASSWORK))
        settle { classes().selectedSection.value?.destination == HomeDestination.CLASSWORK }
        assertEquals(HomeDestination.CLASSWORK, classes().selectedSection.value?.destination)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theSectionAlreadyShownPickedAgainOnlyClosesTheMenu() {
        signInAndOpenMenu()
        tapRow(R.id.rv_rooms_menu_class_feature_selector, sections().indexOf(HomeDestination.CLASSWORK))
        settle { activity.navController.currentDestination?.id == R.id.classWorkFragment }
        activity.findViewById<View>(R.id.rooms_menu_button)!!.performClick()
        settle { activity.navController.currentDestination?.id == R.id.roomsMenuDestination1 && sections().isNotEmpty() }

        // RoomsMenuSelector's event, which RoomsMenuLoader's CollectNavigationTarget takes: the menu goes back
        tapRow(R.id.rv_rooms_menu_class_feature_selector, sections().indexOf(HomeDestination.CLASSWORK))
        settle { activity.navController.currentDestination?.id != R.id.roomsMenuDestination1 }
        assertEquals(R.id.classWorkFragment, activity.navController.currentDestination?.id)
        assertEquals(HomeDestination.CLASSWORK, classes().selectedSection.value?.destination)
    }

    @Test
    fun loggingOutFromTheMenuReturnsToTheSignInAndClearsTheSession() {
        signInAndOpenMenu()
        activity.findViewById<View>(R.id.logout_text_view)!!.performClick()
        settle { classes().selectedSection.value?.destination == HomeDestination.LOGIN }

        // the menu is closed and the sign-in flow shows again (its language step, which MainActivity restores with it)
        settle { activity.navController.currentDestination?.id in signInFlow }
        assertTrue(activity.navController.currentDestination?.id in signInFlow)
        assertEquals("", (component().authRepository.get() as AuthSessionRepository).userToken)
        assertTrue(classes().classes.value.isEmpty())
        assertFalse(activity.mainViewModel.classesState.value.preference.get())
    }

    private val signInFlow = setOf(R.id.loginFragment, R.id.languageSelectionFragment)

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
