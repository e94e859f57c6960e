package com.branelor.core.ui.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import app.ui.listeners2.OtpFocusClickListener
import app.ui.listeners2.OtpKeyListener

/**
 * A one-time-code input: a row of one-character boxes. Typing a character moves on to the next
 * box; a box is enabled once the boxes before it are filled. After [setError] the view is in back
 * mode (the boxes show the error style) until the caller ends it.
 */
class OtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The boxes, first to last. */
    val editTexts: List<EditText>

    /** The boxes, first to last (the same list as [editTexts]). */
    val otpTextBoxes: List<EditText>
        get() = editTexts

    /** True after [setError], until the caller ends the error state. */
    var isBackMode = false

    /** The code typed so far: the boxes' characters in order. */
    val text: String
        get() = editTexts.joinToString("") { it.text?.toString().orEmpty() }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val margin = (4 * resources.displayMetrics.density).toInt()
        editTexts = List(CODE_LENGTH) { index ->
            EditText(context).apply {
                inputType = InputType.TYPE_CLASS_NUMBER
                filters = arrayOf(InputFilter.LengthFilter(1))
                gravity = Gravity.CENTER
                isSingleLine = true
                background = boxBackground(false)
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                    setMargins(margin, 0, margin, 0)
                }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) {
                        if (!s.isNullOrEmpty() && index < CODE_LENGTH - 1) {
                            moveFocus(this@apply, editTexts[index + 1])
                        } else {
                            refreshBoxes(false)
                        }
                    }
                })
            }
        }
        editTexts.forEachIndexed { i, box ->
            // Delete on an empty box goes back a box; a tap on a box the code has not reached
            // goes to the first open one.
            box.setOnKeyListener(OtpKeyListener(editTexts.getOrNull(i - 1), box, this))
            box.setOnClickListener(OtpFocusClickListener(this, i))
            addView(box)
        }
        refreshBoxes(false)
    }

    /** Enables [to] and moves the focus from [from] to it. */
    fun moveFocus(from: EditText, to: EditText) {
        refreshBoxes(false)
        to.isEnabled = true
        from.clearFocus()
        to.requestFocus()
        to.setSelection(to.text?.length ?: 0)
    }

    /**
     * Enables the filled boxes and the first empty one, disables the rest and gives them the
     * normal style; with [focusFirstEmpty] the first empty box (or the last box) takes the focus.
     */
    fun refreshBoxes(focusFirstEmpty: Boolean) {
        val firstEmpty = editTexts.indexOfFirst { it.text.isNullOrEmpty() }
        val lastEnabled = if (firstEmpty < 0) CODE_LENGTH - 1 else firstEmpty
        editTexts.forEachIndexed { i, box ->
            box.isEnabled = i <= lastEnabled
            if (!isBackMode) box.background = boxBackground(false)
        }
        if (focusFirstEmpty) editTexts[lastEnabled].requestFocus()
    }

    /** Shows the boxes in the error style and enters back mode. */
    fun setError() {
        isBackMode = true
        editTexts.forEach { it.background = boxBackground(true) }
    }

    private fun boxBackground(error: Boolean) = GradientDrawable().apply {
        val density = resources.displayMetrics.density
        cornerRadius = 6 * density
        setColor(Color.TRANSPARENT)
        setStroke((1 * density).toInt().coerceAtLeast(1), if (error) Color.RED else Color.GRAY)
    }

    private companion object {
        /** The codes sent by mail and SMS have six digits. */
        const val CODE_LENGTH = 6
    }
}
