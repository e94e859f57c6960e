package app.forms.coroutines

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The keyboard's action of a v2 form's answer field ([kind] 1 e-mail, 2 phone, 3 text, with the
 * question's [holder]): "done" ends the editing of the field. The action is left to the keyboard
 * as well (not consumed).
 */
class EditorActionListener(val kind: Int, val holder: Any) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) view.clearFocus()
        return false
    }
}
