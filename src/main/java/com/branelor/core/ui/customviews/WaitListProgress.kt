/*
 * Shows a shimmering placeholder list while content loads. Init inflates the layout and fills its
 * RecyclerView with a ButtonState adapter built from the placeholder layout and count attributes.
 * It then freezes that list. setVisibility starts the shimmer when the view is shown and stops it
 * otherwise.
 */
package com.branelor.core.ui.customviews

import com.branelor.core.ui.R
import adapters.ButtonState
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

class WaitListProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ConstraintLayout(context, attrs, defStyle) {

    private var shimmerLayout: ShimmerFrameLayout? = null

    private var placeholderCount = 0

    init {
        placeholderCount = 5

        inflate(context, R.layout.view_wait_list_progress, this)

        val a = context.obtainStyledAttributes(attrs, R.styleable.WaitListProgress)

        try {
            shimmerLayout = findViewById(R.id.shimmer)

            // Without the attribute the count stays at 5 rows, the same value set above.
            placeholderCount = a.getInt(R.styleable.WaitListProgress_placeholderCount, 5)

            val recycler: RecyclerView? = findViewById(R.id.participants_select_holder_list)
            // Without a placeholderLayout attribute, a framework list item layout is passed.
            recycler?.adapter = ButtonState(
                a.getResourceId(R.styleable.WaitListProgress_placeholderLayout, android.R.layout.simple_expandable_list_item_2), placeholderCount)
            // Suppressing layout blocks layout and scroll calls on the placeholder rows.
            recycler?.suppressLayout(true)
        } finally {
            a.recycle()
        }

    }

    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // shimmerLayout is null when the inflated layout has no shimmer id, so the calls are
            // skipped.
            shimmerLayout?.startShimmer()
        } else {
            shimmerLayout?.stopShimmer()
        }
        super.setVisibility(visibility)
    }

}
