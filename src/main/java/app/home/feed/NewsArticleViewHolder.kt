package app.home.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemBindingBase

/** A news article's card in the home feed; HomeFeedAdapter binds it. */
class NewsArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** Must be assigned before the holder is bound, or the lateinit access throws. */
    lateinit var binding: ListItemBindingBase
}
