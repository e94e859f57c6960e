/*
 * Shows notes in a RecyclerView as rows that open into a reply form. Each bind sets view
 * visibility from isExpanded and wires listeners that send ToggleAction or OpenAction to the
 * adapter's view model. The view model then updates the list, which triggers rebinds. Rows hold
 * the adapter so NoteClickListener can reach the same view model.
 */
package app.notes

import android.graphics.Typeface
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FormBinding
import app.ui.controls.DebouncedClickListener
import app.utils.orFalse

internal class NotesAdapter(
    val viewModel: StudentNotesViewModel
) : BaseListAdapter<NoteUI, NoteViewHolder>(
    DIFF_CALLBACK
) {
    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val item = getItem(position)
        with(holder) {
            with(binding) {
                tvNoteTitle.text = item.timestamp
                tvNoteDate.text = item.text
                // The expand icon shows only while the note is collapsed, and the form views show
                // only while it is expanded.
                ivExpandCollapse.visible = !item.isExpanded
                clTeachersNoteWrapper.visible = item.isExpanded
                noteMessageSeparator.visible = item.isExpanded
                tvSendMessage.visible = item.isExpanded
                tvCharactersCount.visible = item.isExpanded
                tilMessageWrapper.visible = item.isExpanded
                btnCancelMessage.visible = item.isExpanded
                btnSendMessage.visible = item.isExpanded
                // The reply group also needs the reply-notes flag; without it, the group stays
                // hidden even when the note is expanded.
                if (adapter.viewModel.flagManager.getBehaviorReplyNotesFlag()) {
                    replyGroup.visible = item.isExpanded
                } else replyGroup.gone()
                tvNoteTitle.setTypeface(
                    if (item.isExpanded) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                )
                // Clicking the title collapses the note and clicking the icon expands it; the view
                // model then collapses every other note.
                tvNoteTitle.setOnClickListener(NoteClickListener(adapter, item, 0))
                ivExpandCollapse.setOnClickListener(NoteClickListener(adapter, item, 1))

                // The watcher from an earlier bind is removed before a new one is added, so
                // recycled views keep a single watcher.
                (etMessageText.tag as? TextWatcher)?.let { etMessageText.removeTextChangedListener(it) }
                etMessageText.tag = etMessageText.addTextChangedListener {
                    btnSendMessage.isEnabled = it?.isNotEmpty().orFalse()
                }

                // The message is read from the field at click time, not at bind time.
                btnSendMessage.setOnClickListener(
                    DebouncedClickListener {
                        adapter.viewModel.handleAction(OpenAction(note = item, text = etMessageText.text.toString()))
                    }
                )
                btnCancelMessage.setOnClickListener(DebouncedClickListener { adapter.viewModel.handleAction(ToggleAction(note = item.copy(isExpanded = false)))  })
                // Applies the binding changes now rather than on the next frame, so a recycled row
                // shows this item's state at once.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): NoteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FormBinding.inflate(inflater, parent, false)
        return NoteViewHolder(this, binding)
    }

    companion object {
        /**
         * Notes count as the same entry when their ids match.
         */
        private val DIFF_CALLBACK = schoolItemCallback<NoteUI> { old, new ->
            old.id == new.id
        }
    }
}
