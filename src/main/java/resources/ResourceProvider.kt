package resources

import android.content.Context
import androidx.annotation.StringRes

/** The app's strings, read from the application context (FeedSectionBuilder's section labels). */
class ResourceProvider(private val context: Context) {
    fun getString(@StringRes id: Int): String = context.getString(id)
}
