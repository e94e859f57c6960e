package app.teachers

import app.classes.state.ClassInfoState

/**
 * What the class info does with each selected class (ScreenStateLoader's collectLatest): the
 * class's info and teachers load again (ResultsLoader).
 */
internal fun FindChatThreadCancelled(viewModel: ClassInfoViewModel): suspend (ClassInfoState) -> Unit = {
    ResultsLoader(viewModel)
}
