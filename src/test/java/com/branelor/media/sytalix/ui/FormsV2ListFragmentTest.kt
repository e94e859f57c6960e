/*
 * Robolectric tests that drive MainActivity against a local stub server to reach the forms v2
 * list, then check its rows, its search and its paging. Every test starts with openForms. It
 * builds the activity, waits until school 4596 is current, makes that school's FORMS_V2 section
 * current and waits for the list's first page. While it waits, settle pumps the main looper in 50
 * ms steps. The stub server is started once for the class and shared by all three tests. So the
 * paging test deletes the rows it inserts in a finally block, and the other tests see only the
 * five seeded forms whatever order they run in.
 */
package com.branelor.media.sytalix.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import app.di.AppComponentImpl
import app.di.BaseApplication
import app.forms3.FormsAdapter
import app.school.usecase.SetCurrentSectionUseCase
import app.suspend.batch.BatchProcessor
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import dining.DiningTab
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
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.time.Duration

/** The district's forms v2 tab (the section its `display_forms_tab` adds), from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class FormsV2ListFragmentTest {

    /** Lets the stub server's answers (and the search's delay) reach the main looper. */
    private fun settle(until: (() -> Boolean)? = null) {
        // With no condition the wait always runs the full 5 seconds, as when the test checks that
        // nothing happens; with one it stops as soon as the condition holds, or after 20 seconds.
        val end = System.currentTimeMillis() + if (until == null) 5000 else 20000
        // For a null condition, null != true is true, so the loop runs until the deadline rather
        // than stopping at once.
        while (System.currentTimeMillis() < end && until?.invoke() != true) {
            // idleFor moves the paused main looper's clock forward 50 ms and runs the tasks due in
            // that time, delayed ones included; the real sleep gives the stub server's threads
            // time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Starts the app at the district and makes its forms v2 section current: the list opens. */
    private fun openForms(): Pair<MainActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val component = (activity.application as BaseApplication).generatedComponent() as AppComponentImpl
        val batch = component.batchProcessor.get() as BatchProcessor
        // The later lines read school 4596's sections from the cache, so this waits until the
        // cache reports that school as current.
        settle { runBlocking { batch.local.schoolCache.currentSchoolId.first() } == 4596L }
        val district = batch.local.schoolCache.schools.value!!.first { it.id == 4596L }
        // single throws unless the district has exactly one FORMS_V2 section, so a missing or
        // duplicated section fails here and not later.
        val forms = district.sections.single { it.tab == DiningTab.FORMS_V2 }
        // The forms section's id goes to setCurrentSchool; making it current is what brings the
        // list up, which the next wait observes.
        runBlocking { SetCurrentSectionUseCase(component.currentSchoolProvider(), batch).setCurrentSchool(forms.id) }
        // Both the destination and the inflated RecyclerView are awaited so that requireViewById
        // on the next line finds the view.
        settle { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.formsV2ListFragment && activity.findViewById<RecyclerView>(R.id.rv_forms_list) != null }
        val list = activity.requireViewById<RecyclerView>(R.id.rv_forms_list)
        // Callers assert names straight away, so openForms returns only once at least one item is
        // loaded.
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        return activity to list
    }

    /**
     * Reads the adapter's snapshot of loaded items, not the attached rows, so rows scrolled off
     * screen still count; the cast fails if the adapter is not a FormsAdapter.
     */
    private fun RecyclerView.names() = (adapter as FormsAdapter).snapshot().items.map { it.name }

    @Test
    fun listsTheSchoolsForms() {
        val (activity, list) = openForms()
        assertEquals(
            listOf("Field trip permission slip", "Emergency contact update", "Photo release consent", "Winter concert volunteer sign-up", "Science museum trip"),
            list.names(),
        )
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals("Northfield School District", activity.requireViewById<TextView>(R.id.toolbar_title).text)
    }

    @Test
    fun searchNarrowsTheListFromThreeCharacters() {
        val (activity, list) = openForms()
        val search = activity.requireViewById<SearchView>(R.id.search_view)
        val message = activity.requireViewById<TextView>(R.id.forms_no_posts)

        // two characters: no search, the list gives way to the minimum's message
        search.setQuery("co", false)
        settle()
        // After the fixed 5-second wait all five forms are still loaded: "co" is one character
        // short of a search.
        assertEquals(5, list.names().size)
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals("Type at least 3 characters to search", message.text.toString())

        // three or more: the server's forms whose names hold it, once the typing stops
        search.setQuery("con", false)
        // "con" is in contact, consent and concert, which gives three of the five seeded forms;
        // the wait absorbs the search's delay.
        settle { list.names() == listOf("Emergency contact update", "Photo release consent", "Winter concert volunteer sign-up") }
        assertEquals(listOf("Emergency contact update", "Photo release consent", "Winter concert volunteer sign-up"), list.names())
        assertEquals(View.VISIBLE, list.visibility)

        // nothing matches: the message instead of the list; cleared, all the forms again
        search.setQuery("zzz", false)
        // Both conditions are awaited, because the empty list and the message can appear at
        // different moments.
        settle { list.names().isEmpty() && message.visibility == View.VISIBLE }
        assertEquals("No forms found", message.text.toString())
        assertEquals(View.GONE, list.visibility)
        search.setQuery("", false)
        // An empty query brings back the full list of five.
        settle { list.names().size == 5 }
        assertEquals(5, list.names().size)
    }

    @Test
    fun scrollingDownListsEachFormOnceAfterTheLargerFirstLoad() {
        // 60 more forms: the first load takes 50, the pages of 30 after it the rest
        val added = (1..60).map { n -> "Added form %02d".format(n) }
        // "%02d" pads the numbers, so names run "Added form 01" to "Added form 60" in the same
        // order as the added list.
        added.forEachIndexed { i, name ->
            server.store.insert("forms_v2", JsonObject().apply {
                // school_id 4596 puts each row in the district's list; ids run "fv2-90" to
                // "fv2-959", and the shared description marks the rows for deletion at the end.
                addProperty("id", "fv2-9$i"); addProperty("unique_id", "added-$i"); addProperty("school_id", "4596")
                addProperty("name", name); addProperty("description", "added by the test")
            })
        }
        try {
            val (_, list) = openForms()
            // each scroll to the end loads the next page
            while (list.names().size < 65) {
                val loaded = list.names().size
                // Scrolling to the last loaded row is what asks the paging adapter for the next
                // page.
                list.scrollToPosition(loaded - 1)
                settle { list.names().size > loaded }
                // If no page arrives within the 20-second wait, the loop stops, and the assertion
                // below reports the short list instead of the test spinning forever.
                if (list.names().size == loaded) break
            }
            // Duplicates from overlapping pages or gaps between pages would break this exact
            // equality: the five seeded forms, then the added ones in insertion order.
            assertEquals(listOf("Field trip permission slip", "Emergency contact update", "Photo release consent", "Winter concert volunteer sign-up", "Science museum trip") + added, list.names())
        } finally {
            // Deletes by the shared description, so every inserted row goes even if an assertion
            // above failed.
            server.store.remove("forms_v2", "description", "added by the test")
        }
    }

    companion object {
        /**
         * One server for the whole class; each test reaches it through this field.
         */
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            DeviceKeyStore.install()
            // The key store is installed before the server starts and is installed into the app.
            server = StubServer().start().install()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
