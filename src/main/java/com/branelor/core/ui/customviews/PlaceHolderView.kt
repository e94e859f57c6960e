/*
 * A grey placeholder shape whose background, circle or plain, is chosen by XML attributes. It may
 * hide itself at random and starts an animation as soon as it is constructed.
 */
package com.branelor.core.ui.customviews

import com.branelor.core.ui.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import kotlin.random.Random

class PlaceHolderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : View(context, attrs) {
    init {
        context.obtainStyledAttributes(attrs, R.styleable.PlaceHolderView)
                .apply {
                    try {
                        // An explicit `backgroundResource` attribute wins; otherwise `isCircle`
                        // picks between the circular and the plain placeholder background.
                        setBackgroundResource(
                                getResourceId(
                                        R.styleable.PlaceHolderView_backgroundResource,
                                        if (getBoolean(
                                                        R.styleable.PlaceHolderView_isCircle,
                                                        false
                                                )
                                        )
                                            R.drawable.place_holder_bg_circle
                                        else R.drawable.place_holder_bg
                                )
                        )
                        setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.gray6))
                        // With `hidePlaceHolder` set, the view is `GONE` whenever
                        // `Random.nextBoolean()` returns false, so each such view has an even
                        // chance of hiding on construction; without the flag it is always visible.
                        visibility = if (getBoolean(
                                        R.styleable.PlaceHolderView_hidePlaceHolder,
                                        false
                                ) && !Random.nextBoolean()
                        )
                            GONE
                        else VISIBLE
                        // The animation starts in the constructor, even when the view was just
                        // made `GONE`.
                        startAnimation(
                                AnimationUtils.loadAnimation(context, R.anim.anim_suti_leave_of)
                        )
                    } finally {
                        recycle()
                    }
                }
    }
}
