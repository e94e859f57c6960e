/*
 * Builds a ward's text by passing its first name, a space and its last name to IntMath.concat.
 */
package notification.announcements

import com.branelor.notification.center.ui.models.WardUI
import strings.IntMath

object WardNameFormatter : (WardUI) -> String {
    override fun invoke(p1: WardUI): String =
        IntMath.concat(p1.firstName, " ", p1.lastName)
}
