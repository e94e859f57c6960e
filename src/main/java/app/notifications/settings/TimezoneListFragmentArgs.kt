/*
 * Holds the time zone list's navigation argument, a required non-null timeZone string read back
 * from a Bundle.
 */
package app.notifications.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class TimezoneListFragmentArgs(
    val timeZone: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimezoneListFragmentArgs {
            // The class loader is set before any read so that bundle values unparcel with this
            // app's classes.
            bundle.classLoader = TimezoneListFragmentArgs::class.java.classLoader
            // A missing key and a null value both throw IllegalArgumentException, so every built
            // instance has a time zone.
            if (!bundle.containsKey("timeZone")) {
                throw IllegalArgumentException(
                    "Required argument \"timeZone\" is missing and does not have an android:defaultValue",
                )
            }
            val string = bundle.getString("timeZone")
            if (string == null) {
                throw IllegalArgumentException(
                    "Argument \"timeZone\" is marked as non-null but was passed a null value.",
                )
            }
            return TimezoneListFragmentArgs(string)
        }
    }
}
