/*
 * Rebuilds the history screen's arguments from a bundle or a saved state handle and checks each
 * one. All three are required and non-null. A missing key or a null value throws
 * IllegalArgumentException, checked in the order submission, due date, max points, so only the
 * first failure is reported.
 */
package app.assignment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.submit.assignment.SubmissionUI
import java.io.Serializable

data class SubmissionHistoryFragmentArgs(
    val submission: SubmissionUI,
    val assignmentDueDate: String,
    val assignmentMaxPoints: String
): NavArgs{
    companion object {
        /** The arguments as the screen's view model reads them from its saved state (the same keys as the bundle). */
        @JvmStatic
        fun fromSavedStateHandle(handle: androidx.lifecycle.SavedStateHandle): SubmissionHistoryFragmentArgs =
            fromBundle(Bundle().apply { handle.keys().forEach { key -> putAll(androidx.core.os.bundleOf(key to handle.get<Any?>(key))) } })

        @Suppress("unchecked_cast")
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmissionHistoryFragmentArgs {
            // Needed so a Parcelable SubmissionUI can be unmarshalled with this app's classes.
            bundle.setClassLoader(SubmissionHistoryFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("submission")) {
                throw IllegalArgumentException("Required argument \"submission\" is missing and " + "does not have an android:defaultValue")
            }
            // This checks the class, not the value, so it either passes for every bundle or throws
            // UnsupportedOperationException for every bundle.
            if (Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java) || Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                // bundle.get returns whatever was stored, so a value of another type makes this
                // cast throw ClassCastException.
                val submission: SubmissionUI? = bundle.get("submission") as SubmissionUI?
                if (submission == null) {
                    throw IllegalArgumentException("Argument \"submission\" is marked as non-null but was passed a null value.")
                }
                if (!bundle.containsKey("assignmentDueDate")) {
                    throw IllegalArgumentException("Required argument \"assignmentDueDate\" is missing and " + "does not have an android:defaultValue")
                }
                // getString returns null for a null value and for a non-string value, and both
                // then throw below.
                val assignmentDueDate: String?
                assignmentDueDate = bundle.getString("assignmentDueDate")
                if (assignmentDueDate == null) {
                    throw IllegalArgumentException("Argument \"assignmentDueDate\" is marked as non-null but was passed a null value.")
                }
                if (!bundle.containsKey("assignmentMaxPoints")) {
                    throw IllegalArgumentException("Required argument \"assignmentMaxPoints\" is missing and " + "does not have an android:defaultValue")
                }
                val assignmentMaxPoints: String?
                assignmentMaxPoints = bundle.getString("assignmentMaxPoints")
                if (assignmentMaxPoints == null) {
                    throw IllegalArgumentException("Argument \"assignmentMaxPoints\" is marked as non-null but was passed a null value.")
                }
                return SubmissionHistoryFragmentArgs(submission, assignmentDueDate, assignmentMaxPoints)
            } else {
                throw UnsupportedOperationException(SubmissionUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

}
