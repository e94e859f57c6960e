package decorations

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration

/** A divider between the rows of a vertical list; [drawable] replaces its default divider. */
class DividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL) {
    @get:JvmName("divider")
    @set:JvmName("divider")
    var drawable: Drawable?
        get() = getDrawable()
        set(value) {
            if (value != null) setDrawable(value)
        }
}
