/*
 * A card that slides left by 150 px on a horizontal swipe, exposing space behind it, and slides
 * back on a swipe the other way. `onInterceptTouchEvent` takes the gesture away from child views
 * once the finger moves far enough. `onTouchEvent` then animates the card between its two
 * positions. Both methods share `touchStartX`.
 */
package com.branelor.core.ui.customviews

import com.branelor.core.ui.R
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.card.MaterialCardView
import kotlin.math.abs

class SwipeableCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : MaterialCardView(context, attrs, R.attr.materialCardViewStyle) {
    private var touchStartX = 0f
    private var swipingLeft = false

    private val swipeEnabled = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (swipeEnabled) {
            // `DOWN` records the start without intercepting. `MOVE` intercepts once the finger has
            // travelled at least 75 px horizontally. An `UP` under 75 px counts as a tap and calls
            // `performClick`. Any other action is intercepted.
            return when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = event.x
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    abs(touchStartX - event.x) >= SWIPE_THRESHOLD
                }
                MotionEvent.ACTION_UP -> {
                    if (abs(event.x - touchStartX) < SWIPE_THRESHOLD) {
                        performClick()
                        false
                    } else {
                        true
                    }
                }
                else -> true
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (swipeEnabled && event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {

                    touchStartX = event.x

                }


                MotionEvent.ACTION_MOVE -> {

                    // On a direction change, `touchStartX` shifts 150 px ahead so reversing takes
                    // a matching move back. For example, start at 200 and move to 190: left, so
                    // the start becomes 350 and the card animates to -150; only a finger past x
                    // 350 then counts as a right swipe.
                    swipingLeft = touchStartX > event.x

                    if ((swipingLeft && translationX == 0F) || (!swipingLeft && translationX != 0F)) {
                        touchStartX = if (swipingLeft) {
                            touchStartX + abs(-BUTTON_WIDTH)
                        } else {
                            touchStartX - abs(
                                    -            BUTTON_WIDTH
                            )
                        }
                        animate()
                                .translationX(if (swipingLeft) -BUTTON_WIDTH else 0f)
                                .setDuration(300)
                                .start()
                    }

                }

            }
        }


        // Always returns true, so the card consumes every touch event that reaches it.
        return true
    }

    companion object {
        private const val BUTTON_WIDTH = 150f
        private const val SWIPE_THRESHOLD = 75F
    }
}
