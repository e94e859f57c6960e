package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewConfiguration
import com.branelor.core.ui.R
import com.google.android.material.card.MaterialCardView

/** A notification card that can be swiped away; SwipeDismissTouchListener reads its thresholds. */
class NotificationCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : MaterialCardView(context, attrs, R.attr.materialCardViewStyle) {
    var swipeEnabled = true

    /** Fractions of the parent's width dragged where the fade starts and where the card is gone (the listener's example). */
    var fadeStartThreshold = 0.2f
    var fadeEndThreshold = 0.6f

    /** A release faster than a fling (pixels per second) dismisses the card. */
    var dismissVelocityThreshold = ViewConfiguration.get(context).scaledMinimumFlingVelocity.toFloat()
}
