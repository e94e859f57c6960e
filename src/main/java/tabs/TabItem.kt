package tabs

import androidx.fragment.app.Fragment

/** A tab of a pager: its label ([stringId]) and its page. */
data class TabItem(val stringId: Int, val fragment: Fragment)
