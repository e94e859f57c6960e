/*
 * Lets a NotificationCardView be swiped sideways to dismiss it. ACTION_DOWN records the starting
 * raw x. ACTION_MOVE drags the touched view's parent and fades it between the card's fade
 * thresholds. ACTION_UP chooses, from fling speed or drag distance, between animating the card's
 * parent off screen and returning it to rest. startX, lastX and the VelocityTracker persist across
 * calls for a single gesture, and the tracker is recycled on ACTION_UP and ACTION_CANCEL.
 */
package app.ui.listeners2

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import com.branelor.core.ui.customviews.NotificationCardView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class SwipeDismissTouchListener(val card: NotificationCardView) : View.OnTouchListener {

    var startX = 0f
    var lastX = 0f
    /**
     * Created lazily by whichever event arrives first and set back to null at the end of each
     * gesture.
     */
    var velocityTracker: VelocityTracker? = null

    override fun onTouch(touchedView: View, event: MotionEvent): Boolean {
        if (!card.swipeEnabled) {
            // Swiping is disabled: consume the event without moving the card.
            return true
        }

        // Id of the pointer behind this event; ACTION_UP reads the velocity for this pointer.
        val index = event.actionIndex
        val pointerId = event.getPointerId(index)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.rawX
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker!!.addMovement(event)
            }
            MotionEvent.ACTION_MOVE -> {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker!!.addMovement(event)
                // Raw coordinates are screen-based, so translating the parent under the finger
                // does not distort the measured delta.
                val deltaX = event.rawX - startX
                val parent = touchedView.parent as View
                parent.translationX = deltaX
                // Fraction of the parent's width dragged. Example: with thresholds 0.2 and 0.6, a
                // 40% drag gives alpha 1 - (0.4 - 0.2) / 0.4 = 0.5.
                val percentage = Math.abs(deltaX / parent.measuredWidth)

                if (percentage < card.fadeStartThreshold) {
                    parent.alpha = 1f
                } else if (percentage > card.fadeEndThreshold) {
                    parent.alpha = 0f
                } else {
                    parent.alpha = (1 - (percentage - card.fadeStartThreshold) /
                            (card.fadeEndThreshold - card.fadeStartThreshold))
                        .toFloat()
                }
            }
            MotionEvent.ACTION_UP -> {
                lastX = event.rawX

                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                // Units of 1000 give pixels per second, the unit dismissVelocityThreshold is
                // compared in.
                velocityTracker!!.computeCurrentVelocity(1000)
                val velocityX = Math.abs(velocityTracker!!.getXVelocity(pointerId))
                velocityTracker?.recycle()
                velocityTracker = null

                val parent = touchedView.parent as View
                // Dragging more than half the width dismisses even a slow swipe. Example: width
                // 1000 and a 600 px drag give 0.6 > 0.5.
                val canNotifyOnDismiss =
                    (Math.abs(lastX - startX) / parent.width) > 0.5

                if (Math.abs(velocityX) > card.dismissVelocityThreshold || canNotifyOnDismiss) {
                    // The card's own parent is animated off screen, not the touched view's parent.
                    val parent = card.parent as View
                    // The drag direction sets the target: a rightward drag slides the card's
                    // parent one full width right, and a leftward drag slides it one width left.
                    val destinationX =
                        parent.width * (if (lastX - startX > 0) 1f else -1f)
                    parent.animate()?.translationX(destinationX)
                        ?.setInterpolator(FastOutSlowInInterpolator())
                        ?.setDuration(250L)
                        ?.setListener(null)
                        ?.start()

                    parent.animate()?.alpha(0f)
                        ?.setDuration(250L)
                        ?.start()
                } else {
                    val deltaX = lastX - startX
                    val parent = card.parent as View
                    if (!(Math.abs(deltaX) >= 0f)) {
                        parent.translationX = 0f
                        parent.alpha = 1f
                    } else {
                        // Snaps back with the same 250 ms ease used for dismissal.
                        parent.animate()?.translationX(0f)
                            ?.setInterpolator(FastOutSlowInInterpolator())
                            ?.setDuration(250L)
                            ?.setListener(null)
                            ?.start()

                        parent.animate()?.alpha(1f)
                            ?.setDuration(250L)
                            ?.start()
                    }
                }
                // Runs after every ACTION_UP, dismissed or not, so the view's click handling and
                // accessibility click still fire.
                touchedView.performClick()
            }
            // A cancelled gesture releases the tracker and returns the touched view's parent to
            // rest, fully opaque.
            MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.recycle()
                velocityTracker = null
                val parent = touchedView.parent as View
                parent.animate()?.translationX(0f)
                    ?.setInterpolator(FastOutSlowInInterpolator())
                    ?.setDuration(250L)
                    ?.setListener(null)
                    ?.start()

                parent.animate()?.alpha(1f)
                    ?.setDuration(250L)
                    ?.start()
            }
        }
        // Consuming every event keeps later MOVE and UP events of the gesture coming to this
        // listener.
        return true
    }
}
