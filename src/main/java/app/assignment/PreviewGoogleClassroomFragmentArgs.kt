/*
 * Rebuilds the preview's argument from a navigation Bundle. The class loader is set first so the
 * parcelable assignment can be read. A missing key and a null value each fail with
 * IllegalArgumentException.
 */
package app.assignment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.submit.assignment.AssignmentUI

/**
 * The Google Classroom preview's argument (PreviewGoogleClassroomFragment): the assignment a
 * classwork row builds for it (assignmentnavigation.PreviewAssignmentAction).
 */
data class PreviewGoogleClassroomFragmentArgs(
    val assignment: AssignmentUI
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewGoogleClassroomFragmentArgs {
            // Without this loader the bundle cannot unparcel AssignmentUI, which is a class of
            // this app.
            bundle.setClassLoader(PreviewGoogleClassroomFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("assignment")) {
                throw IllegalArgumentException("Required argument \"assignment\" is missing and does not have an android:defaultValue")
            }
            // A stored value of another type fails this cast with ClassCastException, not with the
            // message below.
            val assignment = bundle.getParcelable<Parcelable>("assignment") as AssignmentUI?
                ?: throw IllegalArgumentException("Argument \"assignment\" is marked as non-null but was passed a null value.")
            return PreviewGoogleClassroomFragmentArgs(assignment)
        }
    }
}
