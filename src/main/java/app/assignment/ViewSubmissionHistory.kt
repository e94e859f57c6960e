/*
 * Navigation action to the submission history screen. It carries the submission, due date and max
 * points, and builds the argument bundle under the keys that
 * SubmissionHistoryFragmentArgs.fromBundle reads.
 */
package app.assignment

import android.os.Bundle
import com.branelor.app.R
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.submit.assignment.SubmissionUI
import java.io.Serializable

data class ViewSubmissionHistory(val submission: SubmissionUI,
    val assignmentDueDate: String,
    val assignmentMaxPoints: String
): NavDirections{
    override val actionId: Int = R.id.view_submission_history

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable. If SubmissionUI is neither, reading
            // arguments throws every time.
            if (Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                result.putParcelable("submission", this.submission as Parcelable)
            } else
                if (Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                    result.putSerializable("submission", this.submission as Serializable)
                } else {
                    throw UnsupportedOperationException(SubmissionUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            // Both strings are stored as given. The key names must match those checked in
            // fromBundle, or navigation fails there as a missing argument.
            result.putString("assignmentDueDate", this.assignmentDueDate)
            result.putString("assignmentMaxPoints", this.assignmentMaxPoints)
            return result
        }
}
