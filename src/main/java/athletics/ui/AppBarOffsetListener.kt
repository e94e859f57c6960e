/*
 * Watches the app bar's scroll offset and, once the bar is fully collapsed, sets the host
 * fragment's view-model appBarState to Pair(false, false). Kind 0 expects an AthleticsFragment and
 * any other kind an EventsFragment; a fragment of another type throws ClassCastException.
 */
package athletics.ui

import com.branelor.core.ui.BaseFragmentVM
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.events.ui.EventsFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener as OffsetChangedListener
import kotlin.math.abs

class AppBarOffsetListener(val fragment: BaseFragmentVM<*>, val kind: Int) : OffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        when (kind) {
            0 -> {
                val athleticsFragment = fragment as AthleticsFragment
                // Offsets run from 0 down to minus totalScrollRange, so abs matches only full
                // collapse: with a range of 300, an offset of -300 fires and -299 does not.
                if (appBarLayout != null && abs(verticalOffset) == appBarLayout.totalScrollRange) {
                    athleticsFragment.viewModel.appBarState.value = Pair(false, false)
                }
            }
            else -> {
                val eventsFragment = fragment as EventsFragment
                if (appBarLayout != null && abs(verticalOffset) == appBarLayout.totalScrollRange) {
                    eventsFragment.viewModel.appBarState.value = Pair(false, false)
                }
            }
        }
    }
}
