/*
 * Emits a new preview state in which visibility becomes isLoading, message becomes the label and
 * enabled becomes isError. The second ClassInfoState value is false.
 */
package app.callbacks2

import app.ui.state.ClassInfoState
import com.branelor.core.ui.ViewState

suspend fun previewState(
    viewModel: DocumentPreviewViewModel,
    visibility: Boolean,
    message: Int,
    enabled: Boolean
) {
    viewModel.state.emit(
        ClassInfoState(
            ViewState(
                isLoading = visibility,
                label = message,
                isError = enabled
            ),
            false
        )
    )
}
