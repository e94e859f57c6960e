package app.collectors

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.textfield.TextInputLayout

/**
 * The compose box's send state: its send button (the input's end icon) is on while there is text
 * or an attachment row shows ([attachmentContainer], [previewContainer]); [onClearAll] drops the
 * pending attachments.
 */
class InputOwner(
    val inputLayout: TextInputLayout,
    val attachmentContainer: View,
    val previewContainer: View,
    val onClearAll: () -> Unit,
) {
    init {
        // MultiTextWatcher's case 0, copied: each change of the text refreshes the state while the
        // layout has no suffix text.
        inputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null && inputLayout.suffixText == null) updateState()
            }
        })
        updateState()
    }

    /** Turns the send button on or off. */
    fun updateState() {
        inputLayout.isEndIconCheckable = false
        inputLayout.setEndIconActivated(
            attachmentContainer.visibility == View.VISIBLE || previewContainer.visibility == View.VISIBLE ||
                !inputLayout.editText?.text.isNullOrBlank()
        )
    }

    /** The attachment rows changed. */
    fun refresh() = updateState()
}
