package clicks

import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.home.ui.HomeFragment

/**
 * "Allow" (and the small prompt's settings button) on the home screen's notification permission
 * prompt ([view]): asks for the permission through the fragment's PushNotificationPermission; the
 * answer comes back to its callbacks. [kind] is the shrinker's number of this click (14, the home
 * prompt's).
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
