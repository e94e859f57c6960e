package common

import android.view.View
import android.widget.TextView

/** View helpers the shrinker merged into one holder; callers reach it as HashCombiner. */
object HashCombiner {

    /** Shows the string [resId] (from [root]'s resources) in [textView]. */
    @JvmStatic
    fun setTextFromResource(root: View, resId: Int, textView: TextView) {
        textView.text = root.resources.getString(resId)
    }
}
