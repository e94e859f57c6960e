package pbis

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tabs.TabItem

/** The pages of [pages], in their order, as children of [fragment]. */
class TabPagerAdapter(fragment: Fragment, private val pages: List<TabItem>) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position].fragment
}
