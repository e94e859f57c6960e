package com.branelor.core.ui.customviews.blurkit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The app's copy of blurkit's BlurLayout, the frosted backdrop of its dialogs (root of
 * fragment_translations_onboarding_dialog). A frame over a translucent veil: the blurred picture
 * of what lies behind (blurkit renders it with RenderScript, which is deprecated and not at hand
 * here) is left out.
 */
class BlurLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        if (background == null) setBackgroundColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF))
    }
}
