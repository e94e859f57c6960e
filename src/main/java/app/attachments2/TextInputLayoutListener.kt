/*
 * When an EditText is attached to the layout, registers a mode-0 MultiTextWatcher for the owner
 * and refreshes the owner's state once for the current text.
 */
package app.attachments2

import app.collectors.InputOwner
import com.google.android.material.textfield.TextInputLayout

class TextInputLayoutListener(val owner: InputOwner) : TextInputLayout.OnEditTextAttachedListener {

    override fun onEditTextAttached(textInputLayout: TextInputLayout) {
        textInputLayout.editText?.apply {
            this.addTextChangedListener(
                MultiTextWatcher(0, textInputLayout, owner)
            )
            owner.updateState()
        }
    }
}
