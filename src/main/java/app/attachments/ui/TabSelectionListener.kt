package app.attachments.ui

import com.branelor.rooms.streams.ui.StreamsFragment
import com.google.android.material.tabs.TabLayout

/** The class stream's tabs (all posts, announcements, classwork): a selected tab shows its posts. */
class TabSelectionListener(private val fragment: StreamsFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.streamsViewModel.selectTab(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
