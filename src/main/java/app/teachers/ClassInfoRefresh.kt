package app.teachers

import android.view.View
import com.branelor.rooms.classinfo.ui.ClassInfoFragment

internal suspend fun ClassInfoRefresh(fragment: ClassInfoFragment) {
    // Suspends for as long as the language flow keeps emitting.
    // The translation attribution shows while it is true (app.compose.lambda.ActionDispatcher's
    // kind 14, an R8-merged group out of the build).
    fragment.viewModel.languageFlow.collect { visible ->
        val view: View = fragment.requireBinding().ivTranslatedByGoogle
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
