/*
 * A blocking progress overlay with a text line and an indicator image. Init inflates the layout
 * and reads the text, background colour and waitAnimate flag from XML attributes. The indicator
 * animates through ViewUtils.startIndicator at creation and again on each show. In the layout
 * editor nothing is inflated, so the lateinit views stay unset and every later method checks
 * isInitialized first.
 */
package com.branelor.core.ui.customviews

import com.branelor.core.ui.R
import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.controls.ViewUtils

class WaitProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    lateinit var progressText: TextView
    lateinit var progressIndicator: ImageView
    var animateIndicator = false

    init {

        if (!isInEditMode) {

            inflate(context, R.layout.view_wait_progress, this)

            val a = context.obtainStyledAttributes(attrs, R.styleable.WaitProgress)

            try {
                // A clickable, focusable view consumes touches and focus, so views beneath it do
                // not react while it is shown.
                isClickable = true
                isFocusable = true
                isFocusableInTouchMode = true

                // The large elevation draws it above siblings with lower elevation.
                elevation = ViewUtils.dpToPx(200).toFloat()

                // The non-null assertions throw if the inflated layout lacks either id.
                progressText = findViewById<TextView>(R.id.progress_bar_text)!!
                progressIndicator = findViewById<ImageView>(R.id.progress_bar_indicator)!!

                progressText.setText(a.getResourceId(R.styleable.WaitProgress_waitText, R.string.snackbar_message_selectAll))
                animateIndicator = a.getBoolean(R.styleable.WaitProgress_waitAnimate, false)
                if (animateIndicator)
                    ViewUtils.startIndicator(progressIndicator)

                // waitBackground is a colour resource id, resolved with ContextCompat.
                setBackgroundColor(ContextCompat.getColor(context, a.getResourceId(R.styleable.WaitProgress_waitBackground, R.color.refresh_background_overlay)))
            } finally {
                a.recycle()
            }
        }

    }

    /**
     * The indicator drawable is started on each text change whether or not animateIndicator is
     * set.
     */
    fun setText(textId: Int) {
        if (this::progressText.isInitialized) {
            progressText.setText(textId)
            (progressIndicator.drawable as Animatable?)?.start()
        }
    }

    fun setText(string: String) {
        if (this::progressText.isInitialized) {
            progressText.text = string
            (progressIndicator.drawable as Animatable?)?.start()
        }
    }

    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // Hiding does not stop the indicator, and showing restarts it only when waitAnimate
            // was true.
            if (this::progressIndicator.isInitialized && animateIndicator)
                ViewUtils.startIndicator(progressIndicator)
        }

        super.setVisibility(visibility)
    }

}
