/*
 * Runs ClassInfoRefresh each time the fragment reaches STARTED, and cancels it whenever the
 * lifecycle falls below STARTED.
 */
package app.teachers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.rooms.classinfo.ui.ClassInfoFragment

internal suspend fun ClassInfoStarter(fragment: ClassInfoFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        ClassInfoRefresh(fragment)
    }
}
