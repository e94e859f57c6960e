/*
 * Binds a news feed item to a row made of a container, an icon and a title, and opens the
 * article's detail screen when the row is tapped. A dirty-flag field records what must be rebound:
 * construction and invalidateAll set it to 4 and request a rebind, and executeBindings reads and
 * clears it under a lock. It then attaches the click listener and sets content descriptions from
 * the item's author and content. Taps go through onClick, which copies the item into a NewsUI and
 * asks the view model to navigate.
 */
package app.ui.binding

import android.view.View
import app.home.feed.ActionHomeToNewsDetails
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.branelor.media.news.ui.model.NewsUI
import listeners.ClickHandler

/**
 * Data binding for a news article item in the combined feed.
 */
class NewsArticleItemBinding : ListItemBindingBase, ClickHandler {
    /**
     * Always false, so no observed field change triggers a rebind on its own.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    /** Pending binding flags. */
    var item_feed_v0_dirtyFlag: Long = -1L

    /**
     * With the flag at 4, dirtyFlags and 5 is 4, so both the click listener and the content
     * descriptions are applied; a flag of 1 would set only the descriptions.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Reading and clearing the flag inside one lock means that an invalidateAll arriving
        // afterward keeps its flag for the next pass.
        synchronized(this) {
            dirtyFlags = item_feed_v0_dirtyFlag
            item_feed_v0_dirtyFlag = 0L
        }
        val feedItem = item
        val itemFlags = dirtyFlags and 5L
        var iconDescription: String? = null
        var titleDescription: String? = null
        // A null item leaves both descriptions null, and they are still applied whenever itemFlags
        // is nonzero.
        if (itemFlags != 0L && feedItem != null) {
            iconDescription = feedItem.author
            titleDescription = feedItem.content
        }
        if ((dirtyFlags and 4L) != 0L) {
            container.setOnClickListener(onEventClickForItemView)
        }
        // Content descriptions are only set from API level 4 on.
        if (itemFlags != 0L && getBuildSdkInt() >= 4) {
            iconView.setContentDescription(iconDescription)
            titleText.setContentDescription(titleDescription)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.item_feed_v0_dirtyFlag != 0x0L) {
                return true
            } else {
                return false
            }
        }
    }

    /**
     * The three mapped views are cast in order to the container, the icon and the title.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 3, null, null))

    private constructor(root: View, bindings: Array<Any?>) : super(root, bindings[0] as ConstraintLayout, bindings[1] as ImageView, bindings[2] as TextView) {
        container.setTag(null)
        iconView.setTag(null)
        titleText.setTag(null)
        setRootTag(root)
        // The listener must exist before the first rebind so that executeBindings can attach it.
        this.onEventClickForItemView = View.OnClickListener { onClick(1) }
        synchronized(this) {
            this.item_feed_v0_dirtyFlag = 4
        }
        requestRebind()
    }

    val onEventClickForItemView: View.OnClickListener

    override fun invalidateAll() {
        synchronized(this) {
            item_feed_v0_dirtyFlag = 4
        }
        requestRebind()
    }

    /**
     * Accepts no variables and reports every id as unknown.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onClick(sourceId: Int) {
        val items = item
        val eVMInterface = viewModel
        // Without a view model, the click is ignored.
        if (eVMInterface != null) {
            val newsArticle = NewsUI(
                items.id,
                items.title,
                items.content,
                items.contentText,
                items.timeAgo,
                items.author,
                items.authorAvatar,
                items.coverImage,
                items.link,
                items.galleryImages
            )
            eVMInterface.navigate(ActionHomeToNewsDetails(newsArticle))
        }
    }
}
