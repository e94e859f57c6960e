package forms

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import com.branelor.media.forms.ui.FormsFragment

/**
 * The status icon's callback while a form is being sent (forms/FormActions.kt, branch 1): at the
 * end of each run of the icon's animation it looks at the sending's status once
 * (FormsStatusObserver), which runs the icon again while it is still sending.
 */
class LoadCroppedPhotoCoroutine(
    val fragment: FormsFragment,
    val drawable: AnimatedVectorDrawable,
) : Animatable2.AnimationCallback() {

    /** The callback registered on the icon. */
    val callback: Animatable2.AnimationCallback get() = this

    override fun onAnimationEnd(d: Drawable?) {
        val status = fragment.formsViewModel.submitStatus
        status.observe(fragment.viewLifecycleOwner, FormsStatusObserver(status, drawable, fragment, this))
    }
}
