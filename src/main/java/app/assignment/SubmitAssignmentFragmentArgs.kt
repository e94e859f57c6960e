/*
 * Rebuilds the submit screen's arguments from a navigation Bundle, the reverse of
 * SubmitAssignmentDirections.arguments.
 */
package app.assignment

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubmitAssignmentFragmentArgs(
    val assignmentId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmitAssignmentFragmentArgs {
            // The class loader is set before any value is read so the Bundle can unparcel with
            // this app's classes.
            bundle.setClassLoader(SubmitAssignmentFragmentArgs::class.java.classLoader)

            // A missing key and a key mapped to null fail separately, and both throw
            // IllegalArgumentException, so fromBundle never returns without an id.
            if (!bundle.containsKey("assignmentId")) {
                throw IllegalArgumentException("Required argument \"assignmentId\" is missing and does not have an android:defaultValue")
            }

            val assignmentId = bundle.getString("assignmentId")
                ?: throw IllegalArgumentException("Argument \"assignmentId\" is marked as non-null but was passed a null value.")

            return SubmitAssignmentFragmentArgs(assignmentId)
        }
    }

}
