/*
 * Handles one UI event per call, with the kind fixed by the percent code given at construction.
 * Code 0 refreshes the view model, 1 updates the pending-messages pill, 2 opens an assignment by
 * deep link, and any other code may hide the permission banner. The argument is cast to the type
 * each code expects.
 */
package app.streams

import android.net.Uri
import android.view.View
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import app.badge.Badge
import com.branelor.rooms.streams.R
import com.branelor.rooms.streams.ui.StreamsFragment
import streams.ui.AssignmentStatus
import streams.ui.AssignmentUI2

class StreamsClickHandler(private val ramp: StreamsFragment, private val percent: Int) :
            (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (percent) {
            0 -> {
                ramp.streamsViewModel.refresh()
            }
            1 -> {
                (any as Badge).count.let { badge ->
                    ramp.requireBinding().badgePill.run {
                        // The count serves as both the plural quantity and the format argument.
                        // For example, 3 gives the plural text for 3 and shows the pill, while 0
                        // hides it.
                        text = ramp.resources.getQuantityString(
                            R.plurals.x_pending_messages, badge, badge
                        )
                        visibility = if (badge > 0) View.VISIBLE else View.GONE
                    }
                }
            }
            2 -> {
                (any as AssignmentUI2).let { assignment ->
                    NavDeepLinkRequest.Builder.fromUri(
                        Uri.parse(
                            "school-app://rooms/assignment/view?assignmentId=${assignment.id}"
                        ).takeIf {
                            // Reviewed or past-due assignments open the view link and all others
                            // the submit link; an unreviewed assignment that is not yet due goes
                            // to submit.
                            assignment.submission.status == AssignmentStatus.REVIEWED ||
                                    assignment.isPastDue()
                        } ?: Uri.parse(
                            "school-app://rooms/assignment/submit?assignmentId=${assignment.id}"
                        )
                    ).build().also {
                        ramp.findNavController().navigate(it)
                    }
                }
            }
            else -> {
                (any as Boolean).takeIf { it }?.let {
                    // Only true hides the banner; false leaves it as it was.
                    ramp.requireBinding().permissionEmbedded.visibility = View.GONE
                }
            }
        }
    }
}
