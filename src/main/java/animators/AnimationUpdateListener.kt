package animators

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import com.branelor.media.forms.ui.FormsFragment

/**
 * The status button's colour while it turns from sending to the sending's result
 * (forms/FormsStatusObserver.kt, [kind] 1): each frame's colour tints the button.
 */
class AnimationUpdateListener(
    val kind: Int,
    val fragment: FormsFragment,
    val status: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        fragment.binding.mbFormsStatus.backgroundTintList = ColorStateList.valueOf(animator.animatedValue as Int)
    }
}
