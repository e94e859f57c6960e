/*
 * Marks the notes UI as loading and starts loadNotes in the view model's own scope so the collect
 * below does not block it. It then passes every notes event to an ActionDispatcher built with 12
 * and this fragment.
 */
package app.notes

import androidx.lifecycle.viewModelScope
import app.compose.lambda.ActionDispatcher
import com.branelor.pbis.behavior.StudentNotesFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun StudentNotesFragment.NotesStateCollector() {
    val notesViewModel = viewModel
    notesViewModel.uiState.update { it.copy(status = NotesStatus.LOADING) }
    notesViewModel.viewModelScope.launch {
        notesViewModel.loadNotes()
    }
    // Collecting the event stream never completes
    viewModel.notesEvents.collect(ActionDispatcher(12, this))
}
