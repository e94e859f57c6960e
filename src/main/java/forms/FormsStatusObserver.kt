/*
 * Ends the status button's loading animation once a submission status arrives. A loading status
 * only restarts the drawable. Any other status animates the button color toward a success or
 * failure color, schedules SubmitResultRunnable one second later and stops the drawable.
 */
package forms

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import animators.AnimationUpdateListener
import com.branelor.media.forms.ui.FormsFragment
import result.ApiResult
import result.LoadingState
import result.SuccessState

class FormsStatusObserver(
    val liveData: LiveData<ApiResult<*>>,
    val drawable: AnimatedVectorDrawable,
    val fragment: FormsFragment,
    val animationCallback: LoadCroppedPhotoCoroutine
) : Observer<ApiResult<*>> {
    override fun onChanged(status: ApiResult<*>) {
        // The observer removes itself first, so this instance handles just one emission; later
        // statuses reach it only if it is observed again.
        liveData.removeObserver(this)

        val isLoading = status is LoadingState<*>
        if (isLoading) {
            drawable.start()
            return
        }

        // This is the same color resource FormActions sets as the loading tint, so the animation
        // starts from the button's current color.
        val startColor = fragment.resources.getColor(2131099713, null)
        // A SuccessState picks one color; every other non-loading status gets the other.
        val endColor = when (status) {
            is SuccessState<*> -> fragment.resources.getColor(2131099714, null)
            else -> fragment.resources.getColor(2131099712, null)
        }

        // animate from the loading color to the result color
        val valueAnimator = ValueAnimator()
        valueAnimator.setIntValues(startColor, endColor)
        valueAnimator.setEvaluator(ArgbEvaluator())
        valueAnimator.addUpdateListener(AnimationUpdateListener(1, fragment, status))
        valueAnimator.duration = 300L
        valueAnimator.start()

        // The result runnable runs on the main thread 1000 ms later, after the 300 ms color
        // animation has had time to finish.
        Handler(Looper.getMainLooper()).postDelayed(
            SubmitResultRunnable(status, fragment), 1000L
        )

        drawable.stop()
        drawable.unregisterAnimationCallback(animationCallback.callback)
    }
}
