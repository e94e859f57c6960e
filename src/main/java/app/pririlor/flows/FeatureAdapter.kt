package app.pririlor.flows

import android.graphics.Typeface
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.branelor.pririlor.R
import app.adapters.diff.MultiTypeItemCallback
import extensions.coOrZero
import extensions.isNotNull
import featureviews.FeatureItemBinding
import menuitems.SectionItem
import recycler.AttachmentsAdapter

/**
 * Adapter for the rooms menu feature list.
 *
 * Each row shows the feature title, a notification badge and a checkbox marking the
 * selected feature. The selected row gets a highlighted background and a bold title.
 *
 * Clicks are passed to [clickListener].
 */

class FeatureAdapter(val clickListener: RoomsMenuCallback) :
    AttachmentsAdapter<SectionItem, WardViewHolder>(ITEM_CALLBACK) {

    companion object {
        /**
         * The diff callback is shared by every instance of this adapter and is configured for the
         * item type this adapter holds.
         */
        private val ITEM_CALLBACK = MultiTypeItemCallback<SectionItem>(12)
    }

    /**
     * Inflates the feature item layout and wraps it in a new [WardViewHolder].
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): WardViewHolder {
        return WardViewHolder(
            this, FeatureItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    /**
     * Binds a [SectionItem] to a [WardViewHolder].
     * Sets the checkbox background and state, the title (bold when selected), the badge
     * count (zero unless the count passes [isNotNull]) and the row background, which is
     * [R.drawable.bg_selected_room_item_dark] when selected and transparent otherwise.
     */
    override fun onBindViewHolder(holder: WardViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.run {

            checkBox.run {
                // The checkbox background comes from the item, so each feature can supply its own
                // drawable.
                setBackgroundResource(item.bgRes)
                isChecked = item.selected
            }

            title.run {
                setText(item.title)
                // The existing typeface is reused so that only the style changes; both branches
                // are set, so a recycled row never stays bold.
                setTypeface(Typeface.create(typeface, if (item.selected) Typeface.BOLD else Typeface.NORMAL))
            }


            // A count that fails the isNotNull check is turned into zero rather than leaving the
            // previous row's badge value.
            badge.setBadgeCount(item.badgeCount.takeIf {
                it.isNotNull()
            }.coOrZero())
            root.run {
                if (item.selected)
                    setBackgroundResource(R.drawable.bg_selected_room_item_dark)

                else {
                    // The background is reset explicitly because a recycled row may still hold the
                    // selected background.
                    setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

                }
                // The listener is recreated on every bind so that the click always carries the
                // item currently shown in the row.
                setOnClickListener { holder.adapter.clickListener.invoke(item.destination) }
            }
        }


    }
}
