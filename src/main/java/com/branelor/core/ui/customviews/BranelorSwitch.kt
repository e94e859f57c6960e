package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.branelor.app.R

/**
 * Two-label switch between the app view (first label) and the rooms view (second label) shown on
 * MainActivity. A tap flips [isChecked] and tells the listener set with [setSwitchChangedListener];
 * the selected label is drawn in [selectedColor], the other in [unselectedColor].
 */
class BranelorSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var selectedColor: Int = 0xFF1A73E8.toInt()
    var unselectedColor: Int = 0xFF5F6368.toInt()

    private val firstLabel = TextView(context).apply {
        setText(R.string.mode_switch_app)
        gravity = Gravity.CENTER
    }
    private val secondLabel = TextView(context).apply {
        setText(R.string.mode_switch_rooms)
        gravity = Gravity.CENTER
    }

    private var switchChangedListener: ((Boolean) -> Unit)? = null

    var isChecked: Boolean = false
        private set

    init {
        orientation = HORIZONTAL
        val padding = (8 * resources.displayMetrics.density).toInt()
        firstLabel.setPadding(padding, padding, padding, padding)
        secondLabel.setPadding(padding, padding, padding, padding)
        addView(firstLabel)
        addView(secondLabel)
        updateLabels()
        setOnClickListener {
            isChecked = !isChecked
            updateLabels()
            switchChangedListener?.invoke(isChecked)
        }
    }

    fun setSwitchChangedListener(listener: (Boolean) -> Unit) {
        switchChangedListener = listener
    }

    private fun updateLabels() {
        firstLabel.setTextColor(if (isChecked) unselectedColor else selectedColor)
        secondLabel.setTextColor(if (isChecked) selectedColor else unselectedColor)
    }
}
