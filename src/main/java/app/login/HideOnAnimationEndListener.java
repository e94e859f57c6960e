/*
 * Animator listener that hides the given view once an animation finishes, unless the animation was
 * meant to leave it visible; start, repeat and cancel callbacks do nothing.
 */
package app.login;

import android.animation.Animator;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

public final class HideOnAnimationEndListener implements Animator.AnimatorListener {
    public final boolean visible;
    public final View view;

    public HideOnAnimationEndListener(MaterialCardView mcv, boolean visible) {
        this.visible = visible;
        this.view = mcv;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        // visible true leaves the view untouched; false sets it to View.GONE (8), so it stops
        // taking layout space. A cancelled Animator still reaches this method after
        // onAnimationCancel.
        if (!this.visible) {
            this.view.setVisibility(8);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
    }
}
