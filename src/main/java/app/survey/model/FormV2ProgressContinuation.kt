/*
 * Shows or hides the form details screen's loading indicator from a coroutine.
 */
package app.survey.model

import androidx.core.view.isVisible
import com.branelor.media.sytalix.details.FormV2DetailsFragment

suspend fun FormV2DetailsFragment.setProgressVisible(visible: Boolean) {
    binding.loadingIndicator.isVisible = visible
}
