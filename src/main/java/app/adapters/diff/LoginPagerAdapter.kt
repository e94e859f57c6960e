package app.adapters.diff

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment

class LoginPagerAdapter(
    fragment: Fragment,
    val isReversed: Boolean
) :
    FragmentStateAdapter(fragment) {

    /**
     * The fragment instances are built anew on each read, so each position yields a fresh
     * instance whenever the pager asks for one.
     */
    private val fragments: List<Fragment> get() = listOf(
        LoginUserPasswordFragment(),
        LoginPhoneFragment()
    )

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * With reversed set, position 0 gives the phone page and position 1 the user-password page.
     */
    override fun createFragment(position: Int): Fragment =
        if (isReversed) fragments.reversed()[position]
        else fragments[position]
}
