/*
 * A single View.OnClickListener serves many unrelated rows, fragments and pickers. The integer
 * klass picks a branch in onClick, and instance and value carry the two objects that branch needs,
 * each cast back to its concrete type. Most branches pass the tapped item to a callback, a
 * navigation view model or a coroutine object tied to a view model's scope. Others reveal option
 * rows and timestamps with a ChangeBounds transition and schedule hide runnables, open pickers,
 * toggle dropdowns, or rebuild selection lists. The listener keeps no state of its own, so klass
 * and the object pair must agree at construction; a mismatch only surfaces as a ClassCastException
 * on click.
 */
package app.attachments.coroutines

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.fragment.app.FragmentActivity
import answeroptionmodels.SelectOption
import answeroptions.MultiSelectOptionsAdapter
import answeroptions.SingleSelectOptionsAdapter
import assignmentbinding.ItemAssignmentBinding
import assignmentmodels.AssignmentItem
import assignmentmodels.SubmissionStatus
import assignmentnavigation.PreviewAssignmentAction
import assignmentnavigation.SubmitAssignmentAction
import app.assignment.ViewAssignmentAction
import chat.OpenThreadAction
import chatattachments.Alignment
import chatattachments.AudioViewHideRunnable
import app.chat.attachments.AudioViewHolder
import chatattachments.ChatAttachmentsAdapter
import chatattachments.FileViewHideRunnable
import app.chat.attachments.FileViewHolder
import chatattachments.ImageViewHideRunnable
import app.chat.attachments.ImageViewHolder
import chatmessages.AttachmentMessageViewHolder
import chatmessages.MessageRevealCoroutine
import chatmessages.MessageViewHolder
import chatmessages.MessagesAdapter
import app.chat.domain.MessageType
import app.pririlor.flows.ClassAdapter
import app.pririlor.flows.FeatureAdapter
import classmenumodels.ClassItem
import classmenumodels.Feature
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.submit.assignment.AssignmentUI
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.v1_2
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import app.adapters.diff.CountryCodeViewHolder
import dagger.hilt.android.internal.managers.ViewComponentManager
import diningmodels.DiningLink
import documentactions.OpenFolderAction
import formanswermodels.AnswerOption
import formanswers.AnswerOptionViewHolder
import formanswers.DateAnswerViewHolder
import formanswers.DateTimeAnswerViewHolder
import formquestionbinding.ItemMultipleChoiceDropdownBinding
import formquestionbinding.ItemSingleChoiceDropdownBinding
import app.sytalix.viewholders.DateQuestionViewHolder
import forms.FormsAdapter
import forms.OpenFormAction
import formviewmodels.SelectAnswerCoroutine
import navigation.DateFormats
import posts.PostItem
import schoolmodels.School
import schoolmodels.Section
import schoolpicker.SchoolsAdapter
import schoolpicker.SectionsAdapter
import schoolpicker.SelectSectionCoroutine
import schools.SchoolItemViewHolder
import schools.SchoolPickerAdapter
import schools.SelectSchoolCoroutine
import streammodels.StreamUI
import streams.StreamViewHolder
import streams.StreamsAdapter
import streamviewmodels.OpenStreamCoroutine
import viewmodels.ViewModelScopes

/**
 * The roles of the two objects depend on the code: usually instance is the holder, adapter or
 * fragment and value is the item. Codes 3, 5, 6, 7 and 11 swap this, putting the holder or adapter
 * in value.
 */
class TaggedClickListener(
    val klass: Int,
    val instance: Any,
    val value: Any
) : View.OnClickListener {

    /**
     * Fixes the code at 4 and swaps the argument order, so the holder becomes instance and the
     * attachment becomes value, which matches the casts in branch 4.
     */
    constructor(attachment: AttachmentUI, holder: AttachmentMessageViewHolder) : this(4, holder, attachment)

    /**
     * No branch reads the clicked view v; everything comes from the stored fields. Casts are
     * unchecked until this point, so a wrong pair fails only here.
     */
    override fun onClick(v: View) {
        when (klass) {
            0 -> {
                val holder = instance as AttachmentItemViewHolder
                val attachment = value as AttachmentUI
                holder.onAttachmentClick.invoke(attachment)
            }
            1 -> {
                val holder = instance as CountryCodeViewHolder
                val country = value as CountryCode
                holder.onCountryClick.invoke(country)
            }
            // Navigation uses only the thread id; the rest of the ThreadUI is not passed on.
            2 -> {
                val fragment = instance as MessagesThreadFragment
                val thread = value as ThreadUI
                fragment.navigationViewModel().navigate(OpenThreadAction(thread.id))
            }
            3 -> {
                val adapter = instance as MessagesAdapter
                val holder = value as MessageViewHolder
                // The message is looked up by the holder's position at click time, so the
                // adapter's current data decides the result. A null from itemAt ends the branch
                // with no change.
                val message = adapter.itemAt(holder.absolutePosition()) as MessageUI?
                if (message != null) {
                    val binding = holder.binding
                    // Details are revealed only while the timestamp is hidden and status is not 2,
                    // so a second tap on an open row does nothing.
                    if (binding.timestamp.visibility != View.VISIBLE && message.status != 2) {
                        // beginDelayedTransition has to run before the visibility changes so that
                        // ChangeBounds animates the row's size change.
                        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                        binding.timestamp.visibility = View.VISIBLE
                        // The divider is set on every reveal, VISIBLE for broadcasts and GONE
                        // otherwise, so it depends only on this message's type.
                        binding.broadcastDivider.visibility =
                            if (message.messageType == MessageType.MESSAGE_TYPE_BROADCAST) View.VISIBLE else View.GONE
                        binding.bOptions.visibility = View.VISIBLE
                        // Runs pending data-binding work now, so the new visibilities and bound
                        // values apply in this pass.
                        binding.executePendingBindings()
                        // Only after the views are shown, a MessageRevealCoroutine for this holder
                        // goes to v1_2.P together with the scope of the host's view model.
                        v1_2.P(
                            ViewModelScopes.scopeOf(holder.host.viewModel),
                            null,
                            null,
                            MessageRevealCoroutine(holder, null),
                            3
                        )
                    }
                }
            }
            4 -> {
                val attachment = value as AttachmentUI
                val holder = instance as AttachmentMessageViewHolder
                // Flagged attachments ignore the tap; all others go to the holder's listener.
                if (!attachment.isFlagged) {
                    holder.attachmentListener.onAttachmentSelected(attachment)
                }
            }
            // Codes 5, 6 and 7 share one pattern for file, image and audio rows. Hidden options
            // and timestamp are shown, then a hide runnable is posted for 3000 ms, with 1 tagging
            // the options and 0 the timestamp.
            5 -> {
                val adapter = instance as ChatAttachmentsAdapter
                val holder = value as FileViewHolder
                val attachment = adapter.findItem(holder.bindingPosition()) as AttachmentUI?
                if (attachment != null) {
                    val binding = holder.binding
                    // Options appear only when the adapter's alignment is not END; END rows reveal
                    // just the timestamp.
                    if (adapter.alignment != Alignment.END) {
                        if (binding.bOptions.visibility != View.VISIBLE) {
                            TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                            binding.bOptions.visibility = View.VISIBLE
                            // The runnable is posted only when the row was just shown, so taps
                            // while the row is visible queue no extra timers.
                            binding.bOptions.postDelayed(FileViewHideRunnable(holder, 1), 3000L)
                        }
                    }
                    // This is checked apart from the options, so a tap while the options stay
                    // visible can still reveal a hidden timestamp on its own timer.
                    if (binding.timestamp.visibility != View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                        binding.timestamp.visibility = View.VISIBLE
                        binding.executePendingBindings()
                        binding.timestamp.postDelayed(FileViewHideRunnable(holder, 0), 3000L)
                    }
                }
            }
            // Same steps as the file branch, using ImageViewHideRunnable.
            6 -> {
                val adapter = instance as ChatAttachmentsAdapter
                val holder = value as ImageViewHolder
                val attachment = adapter.findItem(holder.bindingPosition()) as AttachmentUI?
                if (attachment != null) {
                    val binding = holder.binding
                    if (adapter.alignment != Alignment.END) {
                        if (binding.bOptions.visibility != View.VISIBLE) {
                            TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                            binding.bOptions.visibility = View.VISIBLE
                            binding.bOptions.postDelayed(ImageViewHideRunnable(holder, 1), 3000L)
                        }
                    }
                    if (binding.timestamp.visibility != View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                        binding.timestamp.visibility = View.VISIBLE
                        binding.executePendingBindings()
                        binding.timestamp.postDelayed(ImageViewHideRunnable(holder, 0), 3000L)
                    }
                }
            }
            // Audio rows ignore alignment and reveal two option rows, bOptions and bOptionsSent,
            // together.
            7 -> {
                val adapter = instance as ChatAttachmentsAdapter
                val holder = value as AudioViewHolder
                val attachment = adapter.findItem(holder.bindingPosition()) as AttachmentUI?
                if (attachment != null) {
                    val binding = holder.binding
                    val options = binding.bOptions
                    val optionsSent = binding.bOptionsSent
                    // Show both option rows unless they are already visible
                    if (!(options.visibility == View.VISIBLE && optionsSent.visibility == View.VISIBLE)) {
                        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                        options.visibility = View.VISIBLE
                        optionsSent.visibility = View.VISIBLE
                        // One runnable tagged 1, posted on bOptions, covers both rows. If just one
                        // was visible, both are set VISIBLE and a new timer starts.
                        options.postDelayed(AudioViewHideRunnable(holder, 1), 3000L)
                    }
                    val timestamp = binding.timestamp
                    if (timestamp.visibility != View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                        timestamp.visibility = View.VISIBLE
                        binding.executePendingBindings()
                        timestamp.postDelayed(AudioViewHideRunnable(holder, 0), 3000L)
                    }
                }
            }
            8 -> {
                val adapter = instance as FeatureAdapter
                val feature = value as Feature
                // Only the feature's destination reaches the callback, not the Feature itself.
                adapter.onFeatureClick.invoke(feature.destination)
            }
            9 -> {
                val adapter = instance as ClassAdapter
                val classItem = value as ClassItem
                adapter.onClassClick.invoke(classItem)
            }
            10 -> {
                val binding = instance as ItemAssignmentBinding
                val item = value as AssignmentItem
                val viewModel = binding.navigationViewModel
                // If the binding has no navigation view model, the tap is ignored; otherwise
                // exactly one of three actions is sent.
                if (viewModel != null) {
                    // A non-empty link sends a preview built from the item; an empty link chooses
                    // between submit and view.
                    if (item.link.isNotEmpty()) {
                        // The date and time strings both come from the single dueDate value.
                        val dueDate = DateFormats.formatDate(item.dueDate)
                        val dueTime = DateFormats.formatTime(item.dueDate)
                        // Each link string fills the first three AttachmentUI arguments, with type
                        // LINK, and the links come before item.attachments in the combined list.
                        val links = item.links.map { link -> AttachmentUI(link, link, link, "LINK") }
                        val attachments = links + item.attachments
                        val assignment = AssignmentUI(
                            title = item.title,
                            description = item.description,
                            attachments = attachments,
                            dueDate = dueDate,
                            dueTime = dueTime,
                            url = item.url
                        )
                        viewModel.navigate(PreviewAssignmentAction(assignment))
                    } else {
                        // Submit is chosen only when the submission is not REVIEWED and the item
                        // is not completed. Either condition alone routes to the view action.
                        if (item.submission.status != SubmissionStatus.REVIEWED && !item.isCompleted()) {
                            viewModel.navigate(SubmitAssignmentAction(item.id))
                        } else {
                            viewModel.navigate(ViewAssignmentAction(item.id))
                        }
                    }
                }
            }
            11 -> {
                val form = instance as FormItemUI
                val adapter = value as FormsAdapter
                // The form opens only when responseStatus equals the lowercase string; any other
                // status ignores the tap.
                if (form.responseStatus == "PENDING".lowercase()) {
                    adapter.navigationViewModel.navigate(OpenFormAction(form))
                }
            }
            12 -> {
                // Codes 12 and 13 differ only in the picker type; both pass the holder's
                // fragmentManager and a null second argument to s0.
                val datePicker = instance as MaterialDatePicker<*>
                val holder = value as DateQuestionViewHolder
                datePicker.s0(holder.fragmentManager, null)
            }
            13 -> {
                val timePicker = instance as MaterialTimePicker
                val holder = value as DateQuestionViewHolder
                timePicker.s0(holder.fragmentManager, null)
            }
            14 -> {
                val checkedView = instance as AppCompatCheckedTextView
                val binding = value as ItemMultipleChoiceDropdownBinding
                // Flipping the checked state drives whether the options list is shown.
                checkedView.isChecked = !checkedView.isChecked
                binding.rvDropdownMultipleChoiceOptions.visibility =
                    if (checkedView.isChecked) View.VISIBLE else View.GONE
                // The hint has three cases. Both hidden gives the first string, count hidden with
                // options shown gives the second, and a shown count gives the third whatever the
                // list does. For example, collapsing the list while no count is shown makes both
                // flags true, so the first string is used.
                val countHidden = binding.tvSelectedOptionsCount.visibility != View.VISIBLE
                val optionsHidden = binding.rvDropdownMultipleChoiceOptions.visibility != View.VISIBLE
                val context = binding.root.context
                if (countHidden && optionsHidden) {
                    binding.tvDropdownHint.text = context.getString(2132018078)
                } else if (countHidden && !optionsHidden) {
                    binding.tvDropdownHint.text = context.getString(2132018077)
                } else if (!countHidden) {
                    binding.tvDropdownHint.text = context.getString(2132017960)
                }
            }
            15 -> {
                val checkedView = instance as AppCompatCheckedTextView
                val binding = value as ItemSingleChoiceDropdownBinding
                // The single-choice version only flips the checked state and the list visibility;
                // the hint text is left as it was.
                checkedView.isChecked = !checkedView.isChecked
                binding.rvDropdownSingleChoiceOptions.visibility =
                    if (checkedView.isChecked) View.VISIBLE else View.GONE
            }
            16 -> {
                val adapter = instance as MultiSelectOptionsAdapter
                val option = value as SelectOption
                // Flip the tapped option, keep the others as they are
                val options = adapter.currentList.map { item ->
                    item.copy(selected = if (option.id == item.id) !item.selected else item.selected)
                }
                adapter.submitList(options)
                // The count comes from the new list, so it already includes this tap. The option
                // passed is the stored value, not its copy, so its selected flag is the value from
                // before the tap.
                adapter.onSelectionChanged.invoke(option, options.count { it.selected })
            }
            17 -> {
                val adapter = instance as SingleSelectOptionsAdapter
                val option = value as SelectOption
                val optionId = option.id
                // Only items whose id matches the tapped id are selected and all others are
                // cleared. Tapping the selected option again keeps it selected.
                val options = adapter.currentList.map { item -> item.copy(selected = item.id == optionId) }
                adapter.submitList(options)
                adapter.onOptionSelected.invoke(option)
            }
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val documentClickListener = instance as (Any) -> Unit
                val folder = value as DocumentFolder
                documentClickListener.invoke(OpenFolderAction(folder))
            }
            19 -> {
                val fragment = instance as DiningFragment
                val link = value as DiningLink
                // The NavController comes from c_2.S for the fragment. navigate uses a fixed
                // destination ID with WebViewFragment arguments built from the URL and the link
                // title.
                val navController = c_2.S(fragment)
                // takeIf turns an empty URL into null, so the elvis below substitutes the built-in
                // default address; the title is passed either way.
                val url = link.url.takeIf { it.isNotEmpty() }
                navController.navigate(
                    2131363528,
                    WebViewFragment.createArgs(url ?: "https://www.usda.gov/non-discrimination-statement", link.title),
                    null,
                    null
                )
            }
            20 -> {
                val datePicker = instance as MaterialDatePicker<*>
                val holder = value as DateAnswerViewHolder
                val context = holder.binding.root.context
                // The Hilt FragmentContextWrapper is unwrapped to its base FragmentActivity to
                // reach supportFragmentManager. A root view with any other context type throws
                // ClassCastException here.
                val activity = (context as ViewComponentManager.FragmentContextWrapper).baseContext as FragmentActivity
                datePicker.s0(activity.supportFragmentManager, null)
            }
            21 -> {
                // Same as code 20 for the date-time answer holder; this branch also casts instance
                // to MaterialDatePicker.
                val datePicker = instance as MaterialDatePicker<*>
                val holder = value as DateTimeAnswerViewHolder
                val context = holder.binding.root.context
                val activity = (context as ViewComponentManager.FragmentContextWrapper).baseContext as FragmentActivity
                datePicker.s0(activity.supportFragmentManager, null)
            }
            22 -> {
                val holder = instance as AnswerOptionViewHolder
                val option = value as AnswerOption
                val viewModel = holder.viewModel
                val optionId = option.id
                // The holder's position is read at click time and passed with the option id to
                // SelectAnswerCoroutine, whose work runs in the view model's scope.
                val position = holder.bindingPosition()
                v1_2.P(
                    ViewModelScopes.scopeOf(viewModel),
                    null,
                    null,
                    SelectAnswerCoroutine(viewModel, optionId, position, null),
                    3
                )
            }
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val action = instance as (Any, Int) -> Unit
                val post = value as PostItem
                // Every attachment URL of the post is sent as an array, with 0 as the integer
                // argument. A post with no attachments gives an empty array.
                action.invoke(post.attachments.map { it.url }.toTypedArray(), 0)
            }
            24 -> {
                val adapter = instance as SchoolsAdapter
                val school = value as School
                val viewModel = adapter.viewModel
                // Codes 24 and 26 pass the same SelectSchoolCoroutine; code 26 then also calls k0
                // on the adapter's dialog.
                v1_2.P(ViewModelScopes.scopeOf(viewModel), null, null, SelectSchoolCoroutine(viewModel, school, null), 3)
            }
            25 -> {
                val adapter = instance as SectionsAdapter
                val section = value as Section
                val viewModel = adapter.viewModel
                // The extra argument true is the same for every section tap.
                v1_2.P(
                    ViewModelScopes.scopeOf(viewModel),
                    null,
                    null,
                    SelectSectionCoroutine(viewModel, section, true, null),
                    3
                )
            }
            26 -> {
                val adapter = instance as SchoolPickerAdapter
                val school = value as School
                val viewModel = adapter.viewModel
                v1_2.P(ViewModelScopes.scopeOf(viewModel), null, null, SelectSchoolCoroutine(viewModel, school, null), 3)
                adapter.dialog.k0()
            }
            27 -> {
                val holder = instance as SchoolItemViewHolder
                val school = value as School
                val viewModel = holder.binding.viewModel
                // selectedSchools is edited in place, and a null view model ignores the tap.
                if (viewModel != null) {
                    val selectedSchools = viewModel.selectedSchools
                    // Toggle the school's membership in the selection
                    if (selectedSchools.any { it.id == school.id }) {
                        selectedSchools.removeIf { it.id == school.id }
                    } else {
                        selectedSchools.add(school)
                    }
                }
            }
            28 -> {
                val adapter = instance as StreamsAdapter
                val stream = value as StreamUI
                val viewModel = adapter.viewModel
                // The tapped stream and the adapter's view model go to OpenStreamCoroutine, using
                // that view model's scope.
                v1_2.P(ViewModelScopes.scopeOf(viewModel), null, null, OpenStreamCoroutine(viewModel, stream, null), 3)
            }
            else -> {
                // Every code not matched above lands here, so the pair must be a StreamViewHolder
                // and a StreamUI.
                val holder = instance as StreamViewHolder
                val stream = value as StreamUI
                // The toggle runs first, so expanded below already reflects the new state.
                holder.binding.expandableText.toggle()
                val binding = holder.binding
                // After toggling, collapsed text gets the first string. When expanded, takeIf
                // yields null and the elvis picks the second string.
                val toggleLabel = holder.itemView.context.getString(2132018069)
                    .takeIf { !binding.expandableText.expanded }
                val defaultLabel = holder.itemView.context.getString(2132018070)
                binding.tvToggle.text = toggleLabel ?: defaultLabel
                // The attachment list is toggled only for streams that have attachments, keeping
                // it in step with the text.
                if (stream.attachments.isNotEmpty()) {
                    ExpandableAttachmentList.toggle(binding.attachments)
                }
            }
        }
    }
}
