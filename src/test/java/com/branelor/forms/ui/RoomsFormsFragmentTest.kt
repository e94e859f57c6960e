/*
 * Drives the whole app under Robolectric against one stub server that is started for the class:
 * each test signs a guardian in through the login screen, opens the Forms section from the rooms
 * menu, and checks the tab titles and the paged form lists that the forms screen shows. The work
 * runs on the paused main looper and on background threads, so each step polls with settle until
 * the state it waits for appears. It then asserts that state again, so that a timeout shows up as
 * a failed assertion. The helpers read through the dependency graph, the nav host's child
 * fragments and the lists' adapters, so they work only after openForms has set activity.
 */
package com.branelor.forms.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.classes.api.ClassesStateManager
import app.classes.model.HomeDestination
import app.di.AppComponentImpl
import app.pririlor.flows.FeatureAdapter
import app.prefs.SharedPreferencesManager
import com.branelor.app.R
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.main.activity.MainActivity
import com.branelor.forms.ui.models.FormItemUI
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** The rooms forms: a guardian opens the class section Forms from the rooms menu; its tabs list her forms from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RoomsFormsFragmentTest {

    /**
     * Set by openForms. Every helper below reads through it, so calling a helper first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /**
     * Polls until until() is true or about 20 s of wall time pass. Each round moves the paused
     * main looper on by 50 ms and then sleeps 50 ms of real time, so that background threads can
     * finish. A timeout returns quietly, which is why callers assert the condition again
     * afterwards.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * The casts reach the concrete generated component, so that its providers can be read
     * directly.
     */
    private fun component() = (activity.application as BlackHatApplication).generatedComponent() as AppComponentImpl
    /**
     * Cast to the concrete manager to read classState, which openForms watches to know that
     * sign-in has loaded a class.
     */
    private fun classes() = component().classesStateManager.get() as ClassesStateManager
    /**
     * The destinations that the rooms menu's feature selector lists. The list is empty while that
     * RecyclerView or its adapter doesn't exist yet, so settle can poll it before the menu opens.
     */
    private fun sections() = (activity.findViewById<RecyclerView>(R.id.rv_rooms_menu_class_feature_selector)?.adapter as FeatureAdapter?)
        ?.currentList.orEmpty().map { it.destination }

    /**
     * The forms screen among the nav host's child fragments, or null until navigation has created
     * it.
     */
    private fun forms() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<RoomsFormsFragment>().firstOrNull()
    /**
     * The tab labels in order, for example "Pending (2)" and then "Complete (1)". The result is
     * null while the forms screen has no binding.
     */
    private fun titles() = forms()?.binding?.tabs?.let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }
    /**
     * The first fragment of type F under the forms screen, that is, the page created for that tab.
     * It is null until the pager creates that page.
     */
    private inline fun <reified F : Fragment> tab() = forms()?.childFragmentManager?.fragments?.filterIsInstance<F>()?.firstOrNull()
    /**
     * The form names that the paged adapter of list holds, taken from its snapshot (loaded items,
     * not only the bound rows). The result is null while the fragment has no view or list. The
     * casts assume that the adapter pages FormItemUI.
     */
    private fun names(fragment: Fragment?, list: Int) = fragment?.view?.findViewById<RecyclerView>(list)?.adapter
        ?.let { (it as PagingDataAdapter<*, *>).snapshot().items.map { form -> (form as FormItemUI).attributes.name } }

    /** Signs the guardian in (her language chosen before) and opens the Forms section from the rooms menu. */
    private fun openForms() {
        // openForms runs once per test, and each run builds a new activity on the application that
        // Robolectric gives that test.
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        // WorkManager gets a delegate built from the application's own configuration before the
        // activity exists, so code that asks for WorkManager's instance in this process receives
        // this one.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        val component = app.generatedComponent() as AppComponentImpl
        (component.sharedPreferences.get() as SharedPreferencesManager).putBoolean("key_language_preference", true)
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be found and clicked.
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // Selects the rooms view, whose menu button and feature selector the rest of openForms
        // uses.
        activity.mainViewModel.setRoomsView(true)
        // If this wait times out, the !! on the next line throws instead of the test going on
        // without a login form.
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes().classState.value.data.id.isNotEmpty() && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
        // The feature selector fills asynchronously after the menu opens, hence the wait for
        // FORMS.
        activity.findViewById<View>(R.id.rooms_menu_button)!!.performClick()
        settle { HomeDestination.FORMS in sections() }
        val list = activity.findViewById<RecyclerView>(R.id.rv_rooms_menu_class_feature_selector)!!
        // indexOf gives -1 if FORMS is absent, which happens only when the wait above timed out.
        // The holder lookup then stays null, and the !! below throws.
        val position = sections().indexOf(HomeDestination.FORMS)
        // The adapter can hold the entry before the RecyclerView has laid out its row, so the
        // holder is awaited separately.
        settle { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // This waits only for the fragment to exist. Each test then waits for the tabs and lists
        // it needs.
        settle { forms() != null }
    }

    /**
     * With the class's stub data, she has two pending forms and one complete form. The test checks
     * the counts in the tab titles, the order of the pending list and the rows' badges.
     */
    @Test
    fun theFormsSectionListsHerPendingAndCompleteFormsWithTheirCounts() {
        openForms()
        // navController belongs to the activity. The id confirms that the menu click navigated to
        // the forms destination.
        assertEquals(R.id.roomsFormsFragment, activity.navController.currentDestination?.id)

        // the tabs count all her forms; the pending tab lists the pending ones, newest data from the server
        settle { titles() == listOf("Pending (2)", "Complete (1)") && names(tab<RoomsPendingFormsFragment>(), R.id.rv_pending_forms)?.size == 2 }
        assertEquals(listOf("Pending (2)", "Complete (1)"), titles())
        // The order here is the adapter's order, which the row checks below rely on for positions
        // 0 and 1.
        assertEquals(listOf("Field trip permission", "Lunch program survey"), names(tab<RoomsPendingFormsFragment>(), R.id.rv_pending_forms))

        // the unseen badge and the close date of a pending form
        val rows = tab<RoomsPendingFormsFragment>()!!.view!!.findViewById<RecyclerView>(R.id.rv_pending_forms)!!
        // childCount counts rows that are laid out, which can lag behind the snapshot the names
        // came from.
        settle { rows.childCount == 2 }
        // Only the first pending row shows the status label. The second keeps it GONE.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById<View>(R.id.tv_item_form_status)!!.visibility)
        assertEquals(View.GONE, rows.getChildAt(1).findViewById<View>(R.id.tv_item_form_status)!!.visibility)
        // startsWith fixes only the text up to the date, whatever follows it.
        assertTrue(rows.getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_item_form_close_date)!!.text.startsWith("To be closed Jan 5"))

        // the complete tab
        forms()!!.binding.tabs.getTabAt(1)!!.select()
        // The complete page can appear only after its tab is selected, so tab() and names() may be
        // null at first.
        settle { names(tab<RoomsCompleteFormsFragment>(), R.id.rv_complete_forms) == listOf("Emergency contacts") }
        assertEquals(listOf("Emergency contacts"), names(tab<RoomsCompleteFormsFragment>(), R.id.rv_complete_forms))
    }

    @Test
    fun searchNarrowsAPendingListAndAnUnmatchedSearchSaysSo() {
        openForms()
        // A lambda, so each use looks the page up anew instead of holding on to an instance.
        val pending = { tab<RoomsPendingFormsFragment>() }
        settle { names(pending(), R.id.rv_pending_forms)?.size == 2 }
        val search = pending()!!.binding.searchView
        // submit is false, so only the query text changes. The list still narrows, because the
        // page filters on the text as it changes.
        search.setQuery("lunch", false)
        settle { names(pending(), R.id.rv_pending_forms) == listOf("Lunch program survey") }
        assertEquals(listOf("Lunch program survey"), names(pending(), R.id.rv_pending_forms))

        // a search of a complete form's name finds no pending form: the message shows instead of the list
        search.setQuery("emergency", false)
        // An unmatched query swaps visibility: the message becomes VISIBLE and the list becomes
        // GONE.
        settle { pending()!!.binding.tvFormsEmptySearch.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, pending()!!.binding.tvFormsEmptySearch.visibility)
        assertEquals(View.GONE, pending()!!.binding.rvPendingForms.visibility)
    }

    /**
     * One stub server for the whole class: it is started before the first test and closed after
     * the last, and its stored forms are shared by the tests.
     */
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // The device key store is installed before the server starts, and the order is kept in
            // each test class.
            DeviceKeyStore.install()
            server = StubServer().start().install()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
