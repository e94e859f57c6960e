/*
 * An edit text for required fields inside a `TextInputLayout`. It adds a custom error drawable
 * state and shows the layout's end icon only while focused. `setError` drives both the error state
 * and the layout's error flag, and `setOnTextChanged` forwards text edits as plain strings.
 */
package com.branelor.core.ui.customviews

import com.branelor.core.ui.R
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class RequiredFieldTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputEditText(context, attrs, R.attr.editTextStyle) {

    private var hasError: Boolean = false

    private val errorState = intArrayOf(R.attr.stateError)

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so `errorState` can be merged into the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (hasError) {
            View.mergeDrawableStates(drawableState, errorState)
        }
        return drawableState
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        textInputLayout.isEndIconVisible = focused
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // Posted so it runs after the current text change is processed, hiding the end icon after
        // any programmatic `setText`.
        this.post { textInputLayout.isEndIconVisible = false }
    }

    fun setError(isError: Boolean) {
        hasError = isError
        // A single space turns on the layout's error state without a readable message. On error,
        // the layout's second child is hidden.
        textInputLayout.error = if (isError) " " else null
        if (isError) {
            textInputLayout.getChildAt(1).visibility = GONE
        }
        // Triggers `onCreateDrawableState`, which adds or drops `errorState` based on `hasError`.
        refreshDrawableState()
    }

    /** Hands each change of the text to [onChanged]. */
    fun setOnTextChanged(onChanged: (String) -> Unit) {
        doAfterTextChanged { onChanged(it?.toString().orEmpty()) }
    }

    /**
     * Recomputed on each access; the cast throws if the grandparent is not a `TextInputLayout`.
     */
    private val textInputLayout: TextInputLayout
        get() = parent.parent as TextInputLayout
}
