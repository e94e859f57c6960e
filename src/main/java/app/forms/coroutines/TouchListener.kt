package app.forms.coroutines

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Lets a v2 form's multi-line answer field scroll its own text inside the question list: while a
 * touch on the field goes on, the list does not take the gesture. [kind] tells the question kind
 * (2 e-mail, 3 phone, 4 text); all behave alike. The touch is not consumed.
 */
class TouchListener(val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
        return false
    }
}
