package app.lambdas

import app.adapters.diff.LoginPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tab configuration for a TabLayoutMediator; [kind] picks the screen. Kind 22: the sign-in
 * pager (target is its LoginPagerAdapter), whose tabs show an icon each, user first, phone second,
 * swapped when the adapter is reversed.
 */
class CallbackAdapter(
    val kind: Int,
    val target: Any
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val adapter = target as LoginPagerAdapter
        val icons = listOf(2131231160, 2131231262)
        // setIcon(int) throws IllegalArgumentException for a tab not attached to a TabLayout.
        tab.setIcon((if (adapter.isReversed) icons.reversed() else icons)[position])
    }
}
