/*
 * Routes each value collected from a Flow to one receiver, choosing the action by the integer kind
 * fixed at construction and casting target to the type that kind expects. emit is the single entry
 * point. Kinds 0 to 7 act inline; 8 to 10 and any kind outside 0 to 15 go to handleResult; 11 to
 * 13 go to updateView; 14 and 15 go to setBannerVisible. Each helper switches on kind again to
 * pick its branch. Nothing checks that kind, target and the emitted value agree, so a mismatch
 * fails at the first cast with an exception.
 */
package app.compose.lambda

import account.MobileSettings
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import apiresult.ApiError
import apiresult.ApiResult
import apiresult.SuccessState
import app.assignment.AssignmentViewModel
import assignmentdetails.SubmitAction
import assignmentmapping.AssignmentMapper
import assignmentmodels.Assignment
import app.attachments.coroutines.AttachmentPickerViewModel
import behaviorbinding.FragmentBehaviorActivityLogBinding
import behaviorbinding.FragmentStudentNotesBinding
import behaviorbinding.FragmentStudentOverviewBinding
import behaviorstate.BehaviorStatus
import behaviorstate.BehaviorUiState
import chat.ChatViewModel
import app.ui.web.WebDataBindingBase as FragmentClassInfoBinding
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import com.branelor.pbis.behavior.StudentNotesFragment
import com.branelor.pbis.behavior.StudentOverviewFragment
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.ContentUI
import com.branelor.submit.assignment.SubmissionUI
import com.branelor.submit.assignment.TeacherUI
import dates.DateFormatter
import extensions.orFalse
import flagsstore.FeatureFlagsStore
import handlers.ValueHandler
import imageloading.loadAvatar
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import app.chat.messages.MessagesViewModel
import app.main.handlers.MainSection
import navigation.NavigationAction
import navigation.NavigationEvent
import outgoing.OutgoingChannel
import participants.ParticipantsResponse
import streamsbinding.FragmentStreamsBinding
import submission.SubmissionDraft
import webcontent.DataContent
import webcontent.NavigatorOnlyContent
import webcontent.UrlContent
import webcontent.WebContent

/**
 * One instance serves a single kind for its whole life. All branching happens again for every
 * emitted value, so the same collector can be reused across emissions without setup.
 */
class ActionDispatcher(
  @JvmField val kind: Int,
  @JvmField val target: Any?,
) : FlowCollector<Any?> {

  /**
   * Fixes kind 3, so each emitted value goes through the branch that sends it to target as a
   * SendChannel.
   */
  constructor(channel: OutgoingChannel) : this(3, channel)

  /**
   * The generic casts to SnapshotStateList<Interaction> and SendChannel<Any?> cannot be checked at
   * runtime, hence the suppression.
   */
  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: Any?) {
    when (kind) {
      0 -> {
        // Keeps the list of active interactions in sync with the interaction stream
        val interaction = value as Interaction
        // Each end event removes the start event it carries, not itself, so the list holds exactly
        // the hovers, focuses and presses still in progress. Other Interaction types match no
        // branch and are ignored. Example: Press then Cancel leaves the list empty, as does Press
        // then Release, while Press then Focus leaves two entries.
        when (interaction) {
          is HoverInteraction.Enter -> (target as SnapshotStateList<Interaction>).add(interaction)
          is HoverInteraction.Exit -> (target as SnapshotStateList<Interaction>).remove(interaction.enter)
          is FocusInteraction.Focus -> (target as SnapshotStateList<Interaction>).add(interaction)
          is FocusInteraction.Unfocus -> (target as SnapshotStateList<Interaction>).remove(interaction.focus)
          is PressInteraction.Press -> (target as SnapshotStateList<Interaction>).add(interaction)
          is PressInteraction.Release -> (target as SnapshotStateList<Interaction>).remove(interaction.press)
          is PressInteraction.Cancel -> (target as SnapshotStateList<Interaction>).remove(interaction.press)
        }
      }
      1 -> {
        // Any Number is accepted. For example, an Int 3 becomes 3.0f before being handed to the
        // target's H.h.
        val floatValue = (value as Number).toFloat()
        (target as androidx.compose.ui.platform.y0_2).H.h(floatValue)
      }
      2 -> {
        val listener = target as androidx.databinding.u_2
        val weakListener = listener.J
        // When get() returns null, b() is called on the same object and nothing else happens for
        // this value.
        val binding = weakListener.get() as androidx.databinding.r_2?
        if (binding == null) {
          weakListener.b()
        }
        if (binding != null) {
          val reference = listener.J
          binding.h(reference.b, 0, reference.c)
        }
      }
      // send suspends this collector until the channel accepts the value, so a full channel holds
      // back the upstream flow.
      3 -> {
        (target as SendChannel<Any?>).send(value)
      }
      // The value must be Unit; it is cast before being passed to the target's k.
      4 -> {
        (target as lj.i_2<Any?>).k(value as Unit)
      }
      // The value is passed on as it is, with no cast.
      5 -> {
        (target as ValueHandler).handle(value)
      }
      6 -> {
        val content = value as WebContent
        // loadUrl sends the content's headers with the request, and loadData uses the given MIME
        // type and encoding. NavigatorOnlyContent leaves the WebView as it is.
        when (content) {
          is UrlContent -> {
            val view = target as WebView
            view.loadUrl(content.url, content.headers)
          }
          is DataContent -> {
            val view = target as WebView
            view.loadData(content.data, content.mimeType, content.encoding)
          }
          is NavigatorOnlyContent -> {}
        }
      }
      7 -> {
        // Null events are dropped. For a logged-in user and the ROOMS section, the flag is
        // overwritten on every event: true for a LOGIN action and false for any other action, so a
        // later non-login ROOMS event clears an earlier true. Events for other sections, or events
        // while logged out, leave the flag unchanged.
        val event = value as NavigationEvent?
        if (event != null) {
          val activity = target as MainActivity
          if (activity.mainViewModel.isLoggedIn()) {
            if (event.section == MainSection.ROOMS) {
              activity.openRoomsAfterLogin = event.action == NavigationAction.LOGIN
            }
          }
        }
      }
      // Kinds 8 to 10 share one helper, which branches on kind again to learn which view model
      // target holds.
      8 -> handleResult(value as ApiResult<*>)
      9 -> handleResult(value as ApiResult<*>)
      10 -> handleResult(value as ApiResult<*>)
      11 -> updateView(value as BehaviorUiState)
      12 -> updateView(value as BehaviorUiState)
      13 -> updateView(value as BehaviorUiState)
      // Kinds 14 and 15 differ only in which fragment's attribution view is toggled.
      14 -> setBannerVisible(value as Boolean)
      15 -> setBannerVisible(value as Boolean)
      else -> handleResult(value as ApiResult<*>)
    }
  }

  /**
   * Applies a behavior screen state to the fragment in target: kind 11 is the activity log, kind
   * 12 is student notes, and any other kind is the student overview. Each branch fetches the
   * binding afresh through requireBinding, so the fragment must be able to supply its binding when
   * a state arrives.
   */
  fun updateView(state: BehaviorUiState) {
    when (kind) {
      11 -> {
        // LOADING hides the content. Every other status, errors included, shows the content area
        // and then chooses between the empty view and the list.
        if (state.status == BehaviorStatus.LOADING) {
          val fragment = target as BehaviorActivityLogFragment
          val binding = fragment.requireBinding() as FragmentBehaviorActivityLogBinding
          binding.loadingView.visibility = View.VISIBLE
          binding.contentLayout.visibility = View.GONE
        } else {
          val fragment = target as BehaviorActivityLogFragment
          val binding = fragment.requireBinding() as FragmentBehaviorActivityLogBinding
          binding.loadingView.visibility = View.GONE
          binding.contentLayout.visibility = View.VISIBLE
          val activities = state.activities
          // On an empty list the adapter is not updated, so it keeps its previous items behind the
          // hidden list. The footer always shares the list's visibility.
          if (activities.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.listView.visibility = View.GONE
            binding.footerView.visibility = View.GONE
          } else {
            binding.emptyView.visibility = View.GONE
            binding.listView.visibility = View.VISIBLE
            binding.footerView.visibility = View.VISIBLE
            fragment.adapter.submitList(activities)
          }
        }
      }
      12 -> {
        val status = state.status
        // There are three outcomes. LOADING shows only the loader. LOADED shows the notes or the
        // empty view and refreshes the error view. Any other status only hides the loader, leaving
        // emptyView and errorView as they were.
        if (status == BehaviorStatus.LOADING) {
          val fragment = target as StudentNotesFragment
          val binding = fragment.requireBinding() as FragmentStudentNotesBinding
          binding.contentView.visibility = View.GONE
          binding.loadingView.visibility = View.VISIBLE
        } else if (status == BehaviorStatus.LOADED) {
          val fragment = target as StudentNotesFragment
          val binding = fragment.requireBinding() as FragmentStudentNotesBinding
          binding.contentView.visibility = View.VISIBLE
          binding.loadingView.visibility = View.GONE
          val notes = state.notes
          // This check decides contentView's final state after the line above made it visible. For
          // example, zero notes hides it again and shows emptyView.
          if (notes.isEmpty()) {
            binding.contentView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
          } else {
            binding.contentView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            fragment.notesAdapter.submitList(notes)
          }
          // Error visibility follows hasError rather than status, but it is only updated in this
          // LOADED branch.
          binding.errorView.visibility = if (!state.hasError) View.GONE else View.VISIBLE
        } else {
          val fragment = target as StudentNotesFragment
          val binding = fragment.requireBinding() as FragmentStudentNotesBinding
          binding.contentView.visibility = View.VISIBLE
          binding.loadingView.visibility = View.GONE
        }
      }
      else -> {
        val status = state.status
        if (status == BehaviorStatus.LOADING) {
          val fragment = target as StudentOverviewFragment
          val binding = fragment.requireBinding() as FragmentStudentOverviewBinding
          binding.overviewView.visibility = View.GONE
          binding.progressView.visibility = View.VISIBLE
        } else if (status == BehaviorStatus.SUCCESS) {
          val fragment = target as StudentOverviewFragment
          val binding = fragment.requireBinding() as FragmentStudentOverviewBinding
          binding.overviewView.visibility = View.VISIBLE
          binding.progressView.visibility = View.GONE
          val ivAvatar = binding.ivAvatar
          val student = state.student
          // student may be null. Its avatar URL and name then reach loadAvatar as null, and the
          // name text is cleared.
          ivAvatar.loadAvatar(student?.avatarUrl, student?.name, 2131100524, 2131100480, 8)
          binding.nameText.text = student?.name
          binding.gradeText.text = (student?.grade).toString()
          val activities = state.recentActivities
          if (activities.isNotEmpty()) {
            fragment.adapter.submitList(activities)
            binding.emptyView.visibility = View.GONE
            binding.listView.visibility = View.VISIBLE
          } else {
            binding.emptyView.visibility = View.VISIBLE
            binding.listView.visibility = View.GONE
          }
          binding.swipeRefresh.isRefreshing = false
        } else {
          val fragment = target as StudentOverviewFragment
          val binding = fragment.requireBinding() as FragmentStudentOverviewBinding
          binding.overviewView.visibility = View.VISIBLE
          binding.progressView.visibility = View.GONE
        }
      }
    }
  }

  /**
   * kind 14 toggles the class info fragment's translation image, and every other kind toggles the
   * streams fragment's attribution image. false maps to GONE, so the hidden image also gives up
   * its layout space.
   */
  fun setBannerVisible(visible: Boolean) {
    when (kind) {
      14 -> {
        val fragment = target as ClassInfoFragment
        val view: View = (fragment.requireBinding() as FragmentClassInfoBinding).ivTranslatedByGoogle
        view.visibility = if (visible) View.VISIBLE else View.GONE
      }
      else -> {
        val fragment = target as StreamsFragment
        val view: View = (fragment.requireBinding() as FragmentStreamsBinding).ivGoogleAttribution
        view.visibility = if (visible) View.VISIBLE else View.GONE
      }
    }
  }

  /**
   * Reacts to an ApiResult for the view model in target. Success and error are tested separately,
   * so a result that is neither does nothing.
   */
  suspend fun handleResult(result: ApiResult<*>) {
    when (kind) {
      8 -> {
        val viewModel = target as AttachmentPickerViewModel
        // Only a message is shown; no other view-model state changes here.
        if (result is SuccessState<*>) {
          viewModel.showMessage(2132018150)
        }
        if (result is ApiError<*>) {
          viewModel.showErrorMessage(2132017459)
        }
      }
      9 -> {
        val viewModel = target as MessagesViewModel
        if (result is SuccessState<*>) {
          val settings = result.value as MobileSettings
          var guardian = settings.flaggedMessagesRoles?.guardian
          // The guardian flag only applies to guardian accounts
          if (!viewModel.authRepository.userState.value.isGuardian()) {
            guardian = null
          }
          // Missing role settings count as false for the student value. The enabled flag takes the
          // guardian value when it survives and the student value otherwise. Example: a guardian
          // account with guardian=true gets true, while a non-guardian account with student=false
          // gets false whatever guardian says.
          val student = (settings.flaggedMessagesRoles?.student).orFalse()
          val flags = viewModel.flagManager as FeatureFlagsStore
          flags.flaggedMessageEnabled = guardian ?: student
          // The remaining flags are copied only on success, so on error they keep their previous
          // values.
          flags.maxChatParticipants = settings.chatMaxParticipants
          flags.behaviorEnabled = settings.enabledBehavior
          flags.formsEnabled = settings.formsEnabled
        }
        // An error turns flagged messages off but leaves every other flag alone.
        if (result is ApiError<*>) {
          val flags = viewModel.flagManager as FeatureFlagsStore
          flags.flaggedMessageEnabled = false
        }
      }
      10 -> {
        val viewModel = target as ChatViewModel
        if (result is SuccessState<*>) {
          // The current user is filtered out before mapping, so only other participants are
          // posted. The user id is read again for each item, and an error posts nothing.
          val response = result.value as ParticipantsResponse
          viewModel._selectedAttachmentsLiveData.k(
            response.items
              .filter { it.id != viewModel.currentUserProvider().userState.value.userId }
              .map { viewModel.mapper.toThreadUI(it) }
          )
        }
      }
      else -> {
        val viewModel = target as AssignmentViewModel
        if (result is SuccessState<*>) {
          // The draft is seeded from the submission's id and body. Any attachments picked before
          // this result are cleared.
          val assignment = result.value as Assignment
          val submission = assignment.submission
          val draft = SubmissionDraft(submission.id, submission.content.body)
          viewModel.selectedAttachments.l(emptyList<AttachmentUI>())
          viewModel.response.k(draft.response)
          viewModel.submissionDraft = draft
          val context = viewModel.context
          val dueAtFormat = context.getString(2132017428)
          val createdAtFormat = context.getString(2132017374)
          val turnedInAtFormat = context.getString(2132018237)
          val teacher = assignment.teacher
          val teacherUI = TeacherUI(teacher.id, teacher.firstName, teacher.lastName, teacher.email, teacher.avatarUrl)
          val attachments = AssignmentMapper.mapAttachments(assignment.attachments)
          // Each link becomes an attachment that uses the link string for three fields and the
          // type "LINK". Links come first in the combined list, so two links and one file give
          // [link, link, file].
          val linkAttachments = assignment.links.map { link -> AttachmentUI(link, link, link, "LINK") }
          val combinedAttachments = linkAttachments + attachments
          val dueAt = assignment.dueAt
          // Date and time are formatted separately and passed alongside the raw timestamp, in the
          // same way for the due, created and turned-in moments.
          val dueDate = DateFormatter.formatDate(dueAt, false)
          val dueTime = DateFormatter.formatTime(dueAt)
          val createdAt = assignment.createdAt
          val createdDate = DateFormatter.formatDate(createdAt, false)
          val createdTime = DateFormatter.formatTime(createdAt)
          val content = submission.content
          val contentUI = ContentUI(
            content.id, content.body, content.createdAt, content.updatedAt, content.type, content.status,
            AssignmentMapper.mapAttachments(content.attachments),
          )
          val turnedInAt = submission.turnedInAt
          val turnedInDate = DateFormatter.formatDate(turnedInAt, false)
          val turnedInTime = DateFormatter.formatTime(turnedInAt)
          // The first and last names are joined with one space, so "A" and "B" give "A B".
          val studentName = submission.firstName + " " + submission.lastName
          val submissionUI = SubmissionUI(
            submission.id, submission.assignmentId, submission.studentId, submission.status, submission.isLate,
            submission.turnedIn, submission.grade, submission.gradedAt, submission.feedback, submission.state,
            turnedInAtFormat, turnedInDate, turnedInTime, submission.turnedInAt, submission.returnedAt, contentUI,
            submission.avatarUrl, studentName,
          )
          val assignmentUI = AssignmentUI(
            assignment.id, assignment.title, teacherUI, assignment.description, assignment.classId,
            assignment.className, assignment.sections, combinedAttachments, assignment.links, assignment.points,
            assignment.status, assignment.grading, assignment.category, dueAtFormat, dueDate, dueTime, dueAt,
            publishedAt = assignment.publishedAt,
            createdAtFormat = createdAtFormat,
            createdDate = createdDate,
            createdTime = createdTime,
            type = assignment.type,
            requiresSubmission = assignment.requiresSubmission,
            submission = submissionUI,
            url = assignment.url,
          )
          viewModel.assignmentUi.l(assignmentUI)
          val actionType = viewModel.actionType
          // The action type depends on requiresSubmission alone, not on role or turned-in state.
          if (assignment.requiresSubmission) {
            actionType.i(SubmitAction.Submit)
          } else {
            actionType.i(SubmitAction.MarkAsDone)
          }
          // Guardians never update isTurnedIn and always get the second label. A non-guardian gets
          // the first label only while not turned in. Example: non-guardian with turnedIn=false
          // gets the first string, and with turnedIn=true gets the second.
          val isGuardian = viewModel.authRepository.userState.value.isGuardian()
          val turnedIn = submission.turnedIn
          if (!isGuardian) {
            viewModel.isTurnedIn.i(turnedIn)
          }
          val actionLabel = context.getString(if (!isGuardian && !turnedIn) 2132018136 else 2132018256)
          viewModel.actionLabel.l(actionLabel)
          // Lock state is applied for every role.
          viewModel.isLocked.i(assignment.isLocked)
        }
        // An error only shows a message, so the assignment UI posted earlier remains on screen.
        if (result is ApiError<*>) {
          viewModel.showError(2132017676)
        }
      }
    }
  }
}
