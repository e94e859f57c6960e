package app.teachers

import app.compose.lambda.ActionDispatcher
import com.branelor.rooms.classinfo.ui.ClassInfoFragment

internal suspend fun ClassInfoRefresh(fragment: ClassInfoFragment) {
    // Suspends for as long as the language flow keeps emitting.
    fragment.viewModel.languageFlow.collect(
        ActionDispatcher(14, fragment)
    )
}
