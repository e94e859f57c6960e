/*
 * Reads the view screen's argument back from a navigation Bundle. The key must be present and hold
 * a non-null string; otherwise an IllegalArgumentException is thrown.
 */
package app.assignment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The view screen's argument (ViewAssignmentFragment): the assignment's id, from the stream's
 * school-app://rooms/assignment/view?assignmentId= link or a classwork row ([ViewAssignmentAction]).
 */
data class ViewAssignmentFragmentArgs(
    val assignmentId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewAssignmentFragmentArgs {
            bundle.setClassLoader(ViewAssignmentFragmentArgs::class.java.classLoader)
            // A key that is present but holds null passes this check and is rejected at the null
            // check below.
            if (!bundle.containsKey("assignmentId")) {
                throw IllegalArgumentException("Required argument \"assignmentId\" is missing and does not have an android:defaultValue")
            }
            val assignmentId = bundle.getString("assignmentId")
                ?: throw IllegalArgumentException("Argument \"assignmentId\" is marked as non-null but was passed a null value.")
            return ViewAssignmentFragmentArgs(assignmentId)
        }
    }
}
