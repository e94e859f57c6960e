/*
 * Shows or hides the root layout of the fragment's CollapsibleHeaderBinding: true passes 0
 * (View.VISIBLE), false passes 8 (View.GONE).
 */
package app.survey.model

import com.branelor.media.sytalix.details.FormV2DetailsFragment
import app.ui.binding3.CollapsibleHeaderBinding

class BrandingVisibilityUpdater(private val visible: Boolean, private val fragment: FormV2DetailsFragment) {
    fun update() {
        val currentBinding = fragment.binding as CollapsibleHeaderBinding
        currentBinding.rootLayout.setVisibility(if (visible) 0 else 8)
    }
}
