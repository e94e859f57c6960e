package extensions

import android.content.Context
import app.ui.controls.ViewUtils

/** The colour that [attr] resolves to in this context's theme. */
fun Context.getColorFromAttribute(attr: Int): Int = ViewUtils.resolveColor(this, attr)
