/*
 * Shows the student's notes in a list backed by NotesAdapter. setupUi triggers the load and
 * collects notesState while the view is started. Success replaces the list, an error shows a
 * toast, and every outcome closes any row left swiped open. bindViews attaches the adapter and an
 * item animator to the list.
 */
package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.controls.NavigationViewModel
import com.branelor.app.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding3.ImageListProgressBinding
import app.notes.NotesAdapter
import app.notes.StudentNotesViewModel
import androidx.recyclerview.widget.DefaultItemAnimator

@AndroidEntryPoint
class StudentNotesFragment : Hilt_StudentNotesFragment<ImageListProgressBinding>() {

    override val layoutId: Int = 2131558737

    private val viewModel: StudentNotesViewModel by viewModels()

    /**
     * Built on first use with the view model, so the adapter can call back into it; the first
     * access is in bindViews or on the first Success.
     */
    private val notesAdapter by lazy { NotesAdapter(viewModel) }

    override fun getViewModel(): NavigationViewModel {
        return viewModel
    }

    override fun setupUi() {
        // The notes load as the other tabs' content does (each tab has its own view model).
        viewModel.loadNotes()

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.notesState.collectWhenStarted(
                actionOnSuccess = {
                    notesAdapter.submitList(it)
                },
                actionOnError = {
                    showToast(R.string.error_internal_message)
                },
                actionOnLoading = {},
                actionOnFinally = {
                    notesAdapter.closeSwipeIfAny()
                }
            )
        }
    }

    override fun bindViews() {
        binding.listView.adapter = notesAdapter

        // The default animator animates row changes when a submitted list differs from the
        // previous one.
        binding.listView.itemAnimator = DefaultItemAnimator()
    }
}
