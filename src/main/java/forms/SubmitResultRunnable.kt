package forms

import com.branelor.media.forms.ui.FormsFragment
import result.ApiResult
import result.SuccessState

/**
 * The end of a form's sending, a second after its result (forms/FormsStatusObserver.kt): copied
 * from athletics/ui/DispatchRunnable.kt, case 1 (an R8-merged dispatcher).
 */
class SubmitResultRunnable(val receiver: Any?, val argument: Any?) : Runnable {
    override fun run() {
        val status = receiver as ApiResult<*>
        val fragment = argument as FormsFragment
        if (status is SuccessState<*>) {
            // On success the form screen is left through the back action. On any other
            // result the overlay is hidden and the submit button shown again (0 is
            // View.VISIBLE), so the user can retry.
            fragment.requireActivity().onBackPressed()
        } else {
            fragment.animateOverlay(false)
            fragment.bSubmit.visibility = 0
        }
    }
}
