/*
 * Binds each submission history entry to a row: title and info text, an expandable description, an
 * attachment list, a late badge, a status icon with an optional grade, and a status line. Data
 * comes from two places, the item in the submitted list and the view model's submission, due date
 * and max points, which are read at bind time. The icon is chosen by nested whens on the entry's
 * history state, its status and its action. The status text depends on status alone and is set
 * after the icon pass, so it replaces any text that pass wrote. Turned-in and due times for the
 * late badge go through parseUtcDate.
 */
package app.assignment

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import base.AttachmentsAdapter
import app.ui.listeners.AppTypeViewHolder
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import app.assignment.databinding.SubmissionHistoryItemBinding
import com.branelor.app.R
import app.utils.orFalse
import com.branelor.submit.assignment.SubmissionAction
import com.branelor.submit.assignment.SubmissionHistoryState
import com.branelor.submit.assignment.SubmissionHistoryUI
import com.branelor.submit.assignment.SubmissionStatus
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import sytalix.details.SchoolDiffCallback

/**
 * The view model is kept to read the submission's grade, turned-in flag and time, the due date and
 * the max points while binding. The diff callback comes from the companion, so every instance
 * shares one.
 */
internal class SubmissionHistoryAdapter(
    private val viewModel: SubmissionHistoryViewModel
) : AttachmentsAdapter<Any, AppTypeViewHolder>(diffCallback) {

    /**
     * viewType is ignored, so every row uses the same item layout. attachToParent is false because
     * RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): AppTypeViewHolder {
        val binding = SubmissionHistoryItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SubmissionHistoryViewHolder(binding)
    }

    /**
     * Views are recycled and most branches only set fields, never reset them, so a row can keep an
     * icon or badge from the item it showed before.
     */
    override fun onBindViewHolder(holder: AppTypeViewHolder, position: Int) {
        // Every item must be a SubmissionHistoryUI and every holder a SubmissionHistoryViewHolder;
        // anything else makes these casts throw ClassCastException.
        val itemHolder = holder as SubmissionHistoryViewHolder
        val assignment = getItem(position) as SubmissionHistoryUI

        // Each content description repeats the visible text so screen readers announce the same
        // words.
        itemHolder.binding.titleView.text = assignment.title
        itemHolder.binding.titleView.contentDescription = assignment.title
        itemHolder.binding.infoView.text = assignment.info.label
        itemHolder.binding.infoView.contentDescription = assignment.info.label

        with(itemHolder.binding.descriptionView) {
            setExpandableText(assignment.info.description)
            contentDescription = assignment.info.description
            // GONE rather than INVISIBLE, so an empty description takes no space in the row.
            visibility = if (assignment.info.description.isNotEmpty()) View.VISIBLE else View.GONE
            // ToggleClickListener's kind 1 (an R8-merged group out of the build): a tap unfolds or folds the text.
            setOnClickListener { toggle() }
        }

        with(itemHolder.binding.attachmentsView){
            showAttachments(assignment.info.attachments)
            // An empty attachment list hides the view entirely, in the same way as the
            // description.
            visibility = if (assignment.info.attachments.isNotEmpty()) View.VISIBLE else View.GONE
            // ClickRouter's kind 7 (an R8-merged group out of the build): a tap lists all the files or the first.
            setOnClickListener { ExpandableAttachmentList.toggleExpanded(this) }
        }

        // Show the late badge when the submission was turned in after the due date
        if(viewModel.submission.value?.turnedIn.orFalse()){
            // Both dates are parsed as UTC, with the fraction read to millisecond precision.
            // A missing or unparsable date yields null and no badge is shown.
            val submitDate: Date? = parseUtcDate(viewModel.submission.value?.turnedInAt ?: "")
            val dueDate: Date? = parseUtcDate(viewModel.assignmentDueDate.value ?: "")

            // The badge needs the submit time strictly after the due time, and equal times count
            // as on time. Example: both times fall in the same second, submitted with fraction
            // .500 and due with none, so the submission is 500 ms later and the badge shows.
            if(submitDate != null && dueDate != null && submitDate > dueDate){
                itemHolder.binding.lateBadge.visibility = View.VISIBLE
            }
        }

        // Hidden first, so only the two grade branches below can show it, and then only when the
        // action matches too.
        itemHolder.binding.gradeText.visibility = View.GONE
        // The icon needs state, status and action to line up; when a nested action check fails,
        // nothing is written to statusIcon. Example: state GRADED, status REVIEWED and any action
        // other than MARK_REVIEW_SUBMISSION_CONTENT sets neither image nor description.
        when(assignment.state){
            SubmissionHistoryState.GRADED -> {
                when(assignment.info.status) {
                    SubmissionStatus.REVIEWED -> {
                        if(assignment.info.action == SubmissionAction.MARK_REVIEW_SUBMISSION_CONTENT){
                            itemHolder.binding.statusIcon.setImageResource(R.drawable.ic_fill_yellow_eye)
                            itemHolder.binding.statusIcon.contentDescription = itemHolder.binding.root.context
                                .getString(
                                    R.string.reviewed_grade
                                )
                        }
                    }
                    SubmissionStatus.GRADED -> {
                        if(assignment.info.action == SubmissionAction.MARK_GRADED_SUBMISSION){
                            itemHolder.binding.statusIcon.setImageResource(R.drawable.ic_graded)
                            itemHolder.binding.statusIcon.contentDescription = itemHolder.binding.root.context
                                .getString(
                                    R.string.graded_submission
                                )
                            itemHolder.binding.gradeText.visibility = View.VISIBLE
                            // Only this branch gives gradeText the count background.
                            itemHolder.binding.gradeText.background = ContextCompat.getDrawable(itemHolder.binding.gradeText.context,
                                R.drawable.count_background
                            )
                            // fraction_marks is filled with the submission's grade and the max
                            // points, in that order. A null from either becomes an empty string in
                            // its placeholder.
                            itemHolder.binding.gradeText.text = itemHolder.binding.gradeText.context.getString(R.string.fraction_marks,
                                viewModel.submission.value?.grade ?: "" ,
                                viewModel.assignmentMaxPoints.value ?: "")
                        }
                    }
                    SubmissionStatus.POSTED_GRADE -> {
                        if(assignment.info.action == SubmissionAction.PUBLISH_GRADE){
                            itemHolder.binding.statusIcon.setImageResource(R.drawable.ic_fill_yellow_eye)
                            itemHolder.binding.statusIcon.contentDescription = itemHolder.binding.root.context
                                .getString(
                                    R.string.posted_grade
                                )
                            itemHolder.binding.gradeText.visibility = View.VISIBLE
                            // Same text as the graded branch, but no background is set here.
                            itemHolder.binding.gradeText.text = itemHolder.binding.gradeText.context.getString(R.string.fraction_marks,
                                viewModel.submission.value?.grade ?: "" ,
                                viewModel.assignmentMaxPoints.value ?: "")
                        }
                    }
                    SubmissionStatus.GRADING_ALLOWED -> {
                        if(assignment.info.action == SubmissionAction.MARK_AS_DONE){
                            itemHolder.binding.statusIcon.setImageResource(R.drawable.ic_turned_in)
                            itemHolder.binding.statusIcon.contentDescription = itemHolder.binding.root.context
                                .getString(
                                    R.string.mark_as_done
                                )
                        }
                    }
                    else -> {
                        // Any other status under GRADED falls back to the turned-in icon and label
                        // without checking the action.
                        itemHolder.binding.statusIcon.setImageResource(R.drawable.ic_turned_in)
                        itemHolder.binding.statusIcon.contentDescription = itemHolder.binding.root.context
                            .getString(
                                R.string.turned_in
                            )
                    }
                }
            }
            SubmissionHistoryState.SUBMITTED -> {
                when(assignment.info.status) {
                    SubmissionStatus.TURNED_IN -> {
                        // This branch sets the text and the icon; the second pass overwrites
                        // statusText anyway.
                        itemHolder.binding.statusText.setText(R.string.turned_in)
                        itemHolder.binding.statusIcon.setImageResource(R.drawable.ic_turned_in)
                        itemHolder.binding.statusIcon.contentDescription = itemHolder.binding.root.context
                            .getString(
                                R.string.turned_in
                            )
                    }
                    // LATE and EDITED share the turned-in icon with the edited label, and only
                    // when the action is SUBMITTED.
                    SubmissionStatus.LATE, SubmissionStatus.EDITED -> {
                        if(assignment.info.action == SubmissionAction.SUBMITTED){
                            itemHolder.binding.statusIcon.setImageResource(R.drawable.ic_turned_in)
                            itemHolder.binding.statusIcon.contentDescription = itemHolder.binding.root.context
                                .getString(
                                    R.string.edited
                                )
                        }
                    }
                    else -> {
                        itemHolder.binding.statusText.setText(R.string.turned_in)
                        itemHolder.binding.statusIcon.setImageResource(R.drawable.ic_turned_in)
                        itemHolder.binding.statusIcon.contentDescription = itemHolder.binding.root.context
                            .getString(
                                R.string.turned_in
                            )
                    }
                }
            }
            // REVIEW and TIME_STAMP set an icon only for EDITED_ASSIGNMENT, and for no other
            // action.
            SubmissionHistoryState.REVIEW, SubmissionHistoryState.TIME_STAMP -> {
                if(assignment.info.action == SubmissionAction.EDITED_ASSIGNMENT){
                    itemHolder.binding.statusIcon.setImageResource(R.drawable.ic_turned_in)
                    itemHolder.binding.statusIcon.contentDescription = itemHolder.binding.root.context
                        .getString(
                            R.string.marked_edited
                        )
                }
            }
            else -> {
                // Every remaining state uses the turned-in icon regardless of status or action.
                itemHolder.binding.statusIcon.setImageResource(R.drawable.ic_turned_in)
                itemHolder.binding.statusIcon.contentDescription = itemHolder.binding.root.context
                    .getString(
                        R.string.turned_in
                    )
            }
        }

        // Unlike the icon pass, this when has an else, and every branch sets both text and
        // description, so statusText is written on every bind.
        when(assignment.info.status){
            SubmissionStatus.LATE ->{
                itemHolder.binding.statusText.setText(R.string.marked_as_late)
                itemHolder.binding.statusText.contentDescription = itemHolder.binding.root.context
                    .getString(
                        R.string.marked_as_late
                    )
            }
            SubmissionStatus.MISSING ->{
                itemHolder.binding.statusText.setText(R.string.marked_as_missing)
                itemHolder.binding.statusText.contentDescription = itemHolder.binding.root.context
                    .getString(
                        R.string.marked_as_missing
                    )
            }
            SubmissionStatus.EXCUSED ->{
                itemHolder.binding.statusText.setText(R.string.marked_as_excused)
                itemHolder.binding.statusText.contentDescription = itemHolder.binding.root.context
                    .getString(
                        R.string.marked_as_excused
                    )
            }
            SubmissionStatus.POSTED_GRADE -> {
                itemHolder.binding.statusText.setText(R.string.posted_grade)
                itemHolder.binding.statusText.contentDescription = itemHolder.binding.root.context
                    .getString(
                        R.string.posted_grade
                    )
            }
            SubmissionStatus.GRADED ->{
                itemHolder.binding.statusText.setText(R.string.graded_submission)
                itemHolder.binding.statusText.contentDescription = itemHolder.binding.root.context
                    .getString(
                        R.string.graded_submission
                    )
            }
            SubmissionStatus.REVIEWED ->{
                itemHolder.binding.statusText.setText(R.string.reviewed_grade)
                itemHolder.binding.statusText.contentDescription = itemHolder.binding.root.context
                    .getString(
                        R.string.reviewed_grade
                    )
            }
            SubmissionStatus.TURNED_IN ->{
                itemHolder.binding.statusText.setText(R.string.turned_in)
                itemHolder.binding.statusText.contentDescription = itemHolder.binding.root.context
                    .getString(
                        R.string.turned_in
                    )
            }
            SubmissionStatus.EDITED ->{
                itemHolder.binding.statusText.setText(R.string.edited)
                itemHolder.binding.statusText.contentDescription = itemHolder.binding.root.context
                    .getString(
                        R.string.edited
                    )
            }
            SubmissionStatus.GRADING_ALLOWED ->{
                itemHolder.binding.statusText.setText(R.string.mark_as_done)
                itemHolder.binding.statusText.contentDescription = itemHolder.binding.root.context
                    .getString(
                        R.string.mark_as_done
                    )
            }
            else ->{
                // Any status not listed above is shown as turned in.
                itemHolder.binding.statusText.setText(R.string.turned_in)
                itemHolder.binding.statusText.contentDescription = itemHolder.binding.root.context
                    .getString(
                        R.string.turned_in
                    )
            }
        }

        // Applies pending data-binding changes now, so the row is measured and drawn with the new
        // values in this frame rather than the next.
        itemHolder.binding.executePendingBindings()
    }

    /**
     * Parses an ISO-like timestamp in UTC to whole seconds, then adds up to three fraction digits
     * as milliseconds.
     */
    private fun parseUtcDate(value: String): Date? {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe and is not
        // shared here.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        // Parsing with a ParsePosition returns null instead of throwing, so an empty or malformed
        // string gives null. It stops after the seconds, so a zone suffix such as Z or +02:00 is
        // not read and the time stays UTC.
        val date = format.parse(value, ParsePosition(0)) ?: return null
        // Example: ".5Z" gives "5" and then "500"; ".123456Z" gives "123"; with no dot the result
        // is "" and then "000".
        val fraction = value.substringAfter('.', "").takeWhile { it.isDigit() }.take(3).padEnd(3, '0')
        // padEnd always leaves three digits, so toLongOrNull succeeds and the 0L is only a
        // fallback.
        return Date(date.time + (fraction.toLongOrNull() ?: 0L))
    }

    companion object {
        /**
         * Created once and passed to the base class for list diffing.
         */
        private val diffCallback = SchoolDiffCallback<Any>(17)
    }
}
