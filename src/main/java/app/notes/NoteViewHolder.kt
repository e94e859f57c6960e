/*
 * Holds a FormBinding row plus the adapter, whose view model the row's listeners call.
 */
package app.notes

import app.databinding3.FormBinding
import app.ui.base.BaseViewHolder

internal class NoteViewHolder(
    val adapter: NotesAdapter,
    val binding: FormBinding
) : BaseViewHolder(binding)
