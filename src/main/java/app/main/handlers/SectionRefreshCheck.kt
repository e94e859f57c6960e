package app.main.handlers

import main.MainViewModel

/**
 * Switches to the first section of the current school when it differs from the current section;
 * otherwise runs [onComplete].
 */
class SectionRefreshCheck(private val viewModel: MainViewModel, private val onComplete: (() -> Unit)?) {

    suspend fun check() {
        // Nothing to compare against when the school has no sections, so the callback runs and the
        // check ends.
        val school = viewModel.getCurrentSchoolUseCase().sections.firstOrNull() ?: run {
            onComplete?.invoke()
            return
        }

        val section = viewModel.getCurrentSectionUseCase.fetchSchools()

        // onComplete runs only when no switch is needed.
        if (section.id != school.id) {
            viewModel.setCurrentSectionUseCase.setCurrentSchool(school.id)
        } else {
            onComplete?.invoke()
        }
    }
}
