/*
 * Applies the form's branding to the collapsible header. It records the color on the fragment and
 * the adapter, loads the header image with Glide as a centre-cropped circle, sets the title, and
 * tints the divider and description background. Nothing is done when branding is null or its id
 * has no text.
 */
package app.survey.model

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.branelor.media.sytalix.R
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import com.bumptech.glide.Glide
import app.ui.binding3.CollapsibleHeaderBinding
import items.BrandingUi
import util.CollectionUtils as United
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class FormHeaderBinder(private val data: BrandingUi?, private val fragment: FormV2DetailsFragment) {
    fun bind() {
        val branding = data ?: return
        if (!United.hasText(branding.id)) return
        
        fragment.inputText = branding.color
        fragment.individualFormAdapter.setColor(branding.color)
        
        val currentBinding = fragment.binding as CollapsibleHeaderBinding
        Glide.with(fragment).load(branding.imageUrl).centerCrop().transform(CircleCrop()).into(currentBinding.headerImage)
        
        currentBinding.titleText.setText(branding.title)
        
        // The rounded drawable is set first so the tint below lands on it. Color.parseColor throws
        // IllegalArgumentException for a color string it cannot parse.
        currentBinding.descriptionView.setBackground(ContextCompat.getDrawable(currentBinding.root.context, R.drawable.bg_button_rounded))
        
        if (United.hasText(fragment.inputText)) {
            currentBinding.divider.getBackground().setTint(Color.parseColor(fragment.inputText))
            currentBinding.descriptionView.getBackground()?.setTint(Color.parseColor(fragment.inputText))
        }
    }
}
