/*
 * Handles clicks for ten unrelated rows and screens through one listener. The integer type picks
 * the branch, and the three untyped arguments are cast to the classes that branch expects, so a
 * mismatch throws ClassCastException on click. Some branches forward the click to a view model,
 * for example removing a recipient, refreshing a ward, fetching a question, submitting a form or
 * opening a message. Others change item state and views directly, such as expanding rows under a
 * delayed transition or keeping a single choice checked. Any type outside 0 to 8 is handled as a
 * click on an announcement (9) or a message row (all others).
 */
package app.chat.messages

import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.calendar.events.EventViewHolder
import app.calendar.events.EventsAdapter
import app.calendar.models.EventItem
import app.pririlor.flows.WardAdapter
import app.pririlor.flows.WardItemViewHolder
import app.pririlor.models.ItemWrapper
import app.forms.builder.SectionHolder
import app.forms.coroutines.CheckboxViewHolder
import app.forms.coroutines.QuestionAdapter
import app.forms.details.FormDetails
import app.forms.questions.ListItemHolder
import forms.CheckItemState
import forms.ChooserFormState
import forms.RadioFormState
import app.sytalix.viewholders.SingleOptionHolder
import app.sytalix.viewholders.SingleSelectionHolder
import athletics.models.AthleticScore
import athletics.ui.AthleticScoreAdapter
import athletics.ui.AthleticScoreViewHolder
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.notification.center.ui.models.AnnouncementItemUI
import com.branelor.notification.center.ui.models.MessageUI
import com.google.android.material.chip.Chip
import com.google.android.material.radiobutton.MaterialRadioButton
import notification.announcements.AnnouncementViewHolder
import notification.announcements.WardNameFormatter
import notification.databinding.AnnouncementItemBinding
import messages.MessageViewHolder
import messages.MessagesAdapter

class MultiActionClickListener(
    private val type: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val recipient = second as RecipientUI
                val messagesThreadFragment = first as MessagesThreadFragment
                val chip = third as Chip
                // The recipient selection changes through the view model, but its chip has to be
                // removed from the group by hand.
                messagesThreadFragment.chatViewModel.changeSelectedRecipients(recipient)
                messagesThreadFragment.viewBinding.chipGroup.removeView(chip)
            }

            1 -> {
                val adapter = first as WardAdapter
                val holder = second as WardItemViewHolder
                val ward = third as ItemWrapper

                // Clicking the row that is already selected does nothing. Example: with
                // selectedPosition 2 and a click on row 5, row 2 is unselected and rebound, then
                // row 5 is marked selected and rebound.
                if (adapter.selectedPosition != holder.adapterPosition) {
                    adapter.viewModel.refreshWardInfo(ward.id)
                    val oldSelectedPosition: Int = adapter.selectedPosition
                    val selectedPosition: Int = holder.adapterPosition
                    // A negative position means nothing was selected yet, so the unselect step is
                    // skipped.
                    if (oldSelectedPosition >= 0) {
                        val wv = adapter.getItem(oldSelectedPosition) as ItemWrapper?
                        if (wv != null) {
                            wv.isSelected = false
                            adapter.notifyItemChanged(adapter.selectedPosition)
                        }
                    }
                    // This is set only after the old row has been notified, because the notify
                    // above reads selectedPosition and must still see the old value.
                    adapter.selectedPosition = selectedPosition
                    val wv = adapter.getItem(selectedPosition) as ItemWrapper?
                    if (wv != null) {
                        wv.isSelected = true
                        adapter.notifyItemChanged(selectedPosition)
                    }
                }
            }

            2 -> {
                val questionAdapter = first as QuestionAdapter
                val question = second as ListItemHolder
                val checkboxViewHolder = third as CheckboxViewHolder
                // Sends the question id together with the checkbox row's current adapter position.
                questionAdapter.viewModel.fetchQuestion(question.id, checkboxViewHolder.adapterPosition)
            }

            3 -> {
                val athleticScoreAdapter = first as AthleticScoreAdapter
                val athleticScore = second as AthleticScore
                val athleticScoreViewHolder = third as AthleticScoreViewHolder

                // The transition runs only when the adapter has a recyclerView; without one the
                // toggle below still happens, just without animation.
                athleticScoreAdapter.recyclerView?.let {
                    androidx.transition.TransitionManager.beginDelayedTransition(it, null)
                }

                // The model item is flipped first and the views follow its new value. Example: a
                // collapsed item (false) becomes true, so the data block shows, the title gets
                // unlimited lines and the arrow turns to 180 degrees.
                val expanded = !athleticScore.expanded
                athleticScore.expanded = expanded

                with(athleticScoreViewHolder.binding) {
                    participantsDataBlock.visibility = if (athleticScore.expanded) View.VISIBLE else View.GONE
                    childScoreTitle.maxLines = if (athleticScore.expanded) Int.MAX_VALUE else 2
                    arrowImage.animate().rotation(if (expanded) 180f else 0f).setDuration(300).start()
                }
            }

            4 -> {
                val eventsAdapter = first as EventsAdapter
                val eventItem = second as EventItem
                val eventViewHolder = third as EventViewHolder

                // This uses the framework TransitionManager, while branch 3 uses the androidx one.
                TransitionManager.beginDelayedTransition(eventsAdapter.recyclerView)

                eventItem.expanded = !eventItem.expanded

                with(eventViewHolder.binding) {
                    descriptionTextView.maxLines = if (eventItem.expanded) Int.MAX_VALUE else 2
                    titleTextView.maxLines = if (eventItem.expanded) Int.MAX_VALUE else 2
                    dateLayout.visibility = if (eventItem.expanded) View.VISIBLE else View.GONE
                    arrowImage.animate().rotation(if (eventItem.expanded) 180f else 0f).setDuration(300).start()
                }
            }

            5 -> {
                val sectionHolder = first as SectionHolder
                val selectionLayout = second as LinearLayout
                val expandCollapseImageView = third as ImageView

                TransitionManager.beginDelayedTransition(sectionHolder.root)

                // Any state other than VISIBLE, including INVISIBLE, counts as hidden and becomes
                // VISIBLE.
                selectionLayout.visibility = if (selectionLayout.visibility != View.VISIBLE) View.VISIBLE else View.GONE

                // A negated attribute marks the state as false in a state list, so the image
                // switches between its checked and unchecked drawables. Passing true merges this
                // state with the view's base state.
                expandCollapseImageView.setImageState(intArrayOf((if (selectionLayout.visibility == View.VISIBLE) 1 else -1) * android.R.attr.state_checked), true)
            }

            6 -> {
                val formsFragment: FormsFragment = first as FormsFragment
                val section = second as SectionHolder
                val form = third as FormDetails
                // Submits all answers collected in the section to the form's submit URL.
                formsFragment.formsViewModel.submitForm(section.answers, form.submitFormUrl)
            }

            7 -> {
                val chooser = first as ChooserFormState
                val current = second as CheckItemState
                val singleOptionHolder = third as SingleOptionHolder
                val radioButton = view as MaterialRadioButton
                // All options are unchecked first; the state of the clicked one is written back
                // below.
                chooser.options.forEach { it.isChecked = false }
                //If we expect to answer as the same item, toggle and remove input
                if (current.text == singleOptionHolder.binding.dropdownInput.text.toString() && radioButton.isChecked) {
                    // Clicking the option whose text already fills the input, while its button is
                    // checked, clears both the input and the group.
                    singleOptionHolder.binding.dropdownInput.setText("")
                    singleOptionHolder.binding.optionGroup.clearCheck()
                } else {
                    singleOptionHolder.binding.dropdownInput.setText(current.text)
                    // The first choice hides the divider and drops the container background; later
                    // clicks find the divider already gone.
                    if (singleOptionHolder.binding.firstDivider.isVisible) {
                        singleOptionHolder.binding.firstDivider.visibility = View.GONE
                        singleOptionHolder.binding.containerLayout.background = null
                    }
                }
                // Copies the button's state after the steps above into the item, then rebinds the
                // holder from the chooser so every option view matches.
                current.isChecked = radioButton.isChecked
                singleOptionHolder.bind(chooser)
            }

            8 -> {
                val singleSelectionHolder = first as SingleSelectionHolder
                val chooser = second as RadioFormState
                val current = third as CheckItemState
                // The first click hides the divider and clears the container background, the same
                // as in branch 7.
                if (singleSelectionHolder.binding.firstDivider.isVisible) {
                    singleSelectionHolder.binding.firstDivider.visibility = View.GONE
                    singleSelectionHolder.binding.containerLayout.background = null
                }

                val radioButton = view as MaterialRadioButton

                // Options are reset only when a selected id exists. With a null selectedOptionId,
                // the other options keep their flags.
                chooser.selectedOptionId?.let { value ->
                    chooser.options.forEach { it.isChecked = false }
                    // Clicking the already selected option unchecks it
                    if (current.id == value.toInt() && radioButton.isChecked) {
                        singleSelectionHolder.binding.optionGroup.clearCheck()
                    }
                }
                // The clicked item takes the button's final state, which is unchecked if the group
                // was cleared above.
                current.isChecked = radioButton.isChecked
            }

            9 -> {
                val announcement = first as AnnouncementItemUI
                val binding = second as AnnouncementItemBinding
                val viewHolder = third as AnnouncementViewHolder

                // Ward names are joined with commas through WardNameFormatter. The first ward's
                // userId becomes the search text, and it is empty when there are no wards.
                val wardNames = announcement.wards.joinToString(",", transform = WardNameFormatter)
                val wardId = announcement.wards.firstOrNull()?.userId.orEmpty()
                binding.announcementVM?.apply {
                    filterText = wardNames
                    searchText = wardId
                }
                // The query is set after the filter and search text. All three updates are skipped
                // when the binding has no announcementVM.
                binding.announcementVM?.searchQuery?.value = announcement.id

                // The position is read at click time and stored on the view model before the item
                // is marked seen.
                val position: Int = viewHolder.adapterPosition
                viewHolder.viewAdapter.viewModel.itemPosition = position
                val announcementItemUI = viewHolder.viewAdapter.getItem(position) as AnnouncementItemUI?
                if (announcementItemUI != null) {
                    announcementItemUI.isSeen = true
                    // Passing the item as a payload lets the adapter do a partial rebind of that
                    // row.
                    viewHolder.viewAdapter.notifyItemChanged(position, announcementItemUI)
                }
            }

            else -> {
                val adapter = first as MessagesAdapter
                val viewHolder = second as MessageViewHolder
                val message = third as MessageUI
                val position: Int = viewHolder.adapterPosition
                adapter.viewModel.itemPosition = position
                val messageUI = adapter.getItem(position) as MessageUI?
                if (messageUI != null) {
                    messageUI.isSeen = true
                    adapter.notifyItemChanged(position, messageUI)
                }
                // The callback receives the message given at construction, not the one read back
                // from the adapter.
                adapter.onMessageClicked.invoke(message)
            }
        }
    }
}
