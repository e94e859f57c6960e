package clicks

import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.home.ui.HomeFragment

/**
 * "Allow" on the home screen's notification permission prompt ([view]): asks for the permission
 * (the system's settings where it no longer asks); the answer comes back to the fragment's
 * permission callbacks. [kind] is the shrinker's number of this click (14, the home prompt's).
 */
class PermissionAcceptClick(
    val kind: Int,
    val fragment: HomeFragment,
    val view: PermissionEmbedded,
) : () -> Unit {
    override fun invoke() {
        fragment.pushPermission.requestPermission(view.context)
    }
}
