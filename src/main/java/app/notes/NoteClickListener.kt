/*
 * Turns a click into a ToggleAction for the view model: type 0 asks for the note to be collapsed,
 * and any other type asks for it to be expanded.
 */
package app.notes

import android.view.View

internal class NoteClickListener(
    private val adapter: NotesAdapter,
    private val noteUI: NoteUI,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> adapter.viewModel.handleAction(
                ToggleAction(note = noteUI.copy(isExpanded = false))
            )
            else -> adapter.viewModel.handleAction(
                ToggleAction(note = noteUI.copy(isExpanded = true))
            )
        }
    }
}
