/*
 * Animator listener serving four kinds of target, selected by kind, with needsReset carrying state
 * between callbacks. Kind 0 fades a ScrollbarController. A cancel raises needsReset, so the end
 * callback that follows only clears it. An uncancelled end restarts fade 0 if alpha reached 0;
 * otherwise it records fadeState 2 and redraws. Kind 1 puts an overlapping view on a hardware
 * layer for the run. Kinds 2 and 3 use needsReset as a fixed flag that chooses the final
 * visibility or alpha.
 */
package app.ui.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.formsbinding.FormsFragmentBinding
import com.branelor.media.forms.ui.FormsFragment
import search.SearchRevealHelper
import transition.ViewAlphaSupport

class ViewAnimationListener : AnimatorListenerAdapter {
    val kind: Int
    val target: Any
    var needsReset: Boolean

    constructor(kind: Int, target: Any, needsReset: Boolean) {
        this.kind = kind
        this.target = target
        this.needsReset = needsReset
    }

    /**
     * Views get kind 1 with needsReset false; it becomes true only if onAnimationStart adds a
     * hardware layer.
     */
    constructor(view: View) {
        this.kind = 1
        this.target = view
        this.needsReset = false
    }

    constructor(controller: ScrollbarController) {
        this.kind = 0
        this.target = controller
        this.needsReset = false
    }

    override fun onAnimationCancel(animator: Animator) {
        when (this.kind) {
            0 -> {
                // Android calls onAnimationEnd after onAnimationCancel, so this flag makes that
                // one end skip the fade-state update.
                this.needsReset = true
            }
            else -> super.onAnimationCancel(animator)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (this.kind) {
            0 -> {
                if (!this.needsReset) {
                    val controller = this.target as ScrollbarController
                    if ((controller.alphaAnimator.animatedValue as Float) == 0.0f) {
                        controller.fadeState = 0
                        controller.startFade(0)
                    } else {
                        controller.fadeState = 2
                        controller.recyclerView.invalidate()
                    }
                } else {
                    this.needsReset = false
                }
            }
            1 -> {
                val view = this.target as View
                ViewAlphaSupport.impl.setTransitionAlpha(view, 1.0f)
                if (this.needsReset) {
                    // Only a layer added in onAnimationStart is removed here; a layer the view
                    // already had is kept.
                    view.setLayerType(0, null)
                }
            }
            2 -> {
                super.onAnimationEnd(animator)
                val binding = (this.target as FormsFragment).binding as FormsFragmentBinding
                // Visibility 4 is INVISIBLE and 0 is VISIBLE. With needsReset false, the view
                // hides when the animation ends.
                binding.animatedView.setVisibility(if (!this.needsReset) 4 else 0)
            }
            else -> {
                val listener = this.target as SearchRevealHelper
                // The end alpha is the opposite of the start alpha. With needsReset false, alpha
                // goes from 1 to 0; with it true, alpha goes from 0 to 1.
                SearchRevealHelper.setContentAlpha(listener, if (!this.needsReset) 0.0f else 1.0f)
                val view2 = listener.clipLayout
                view2.H = null
                view2.I = 0.0f
                view2.invalidate()
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (this.kind) {
            2 -> {
                super.onAnimationStart(animator)
                val binding = (this.target as FormsFragment).binding as FormsFragmentBinding
                binding.animatedView.setVisibility(0)
            }
            1 -> {
                val view = this.target as View
                // Use a hardware layer during the animation when the view has overlapping content
                if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
                    this.needsReset = true
                    view.setLayerType(2, null)
                }
            }
            3 -> {
                val listener = this.target as SearchRevealHelper
                SearchRevealHelper.setContentAlpha(listener, if (this.needsReset) 0.0f else 1.0f)
            }
            else -> super.onAnimationStart(animator)
        }
    }
}
