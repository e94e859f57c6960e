/*
 * Binds one card-style checkbox row. It sets the CheckItemState on the card binding, forces an
 * immediate rebind, tints the checkbox from the owning adapter's brandColor when that colour is
 * valid, and installs a click listener. The adapter calls bind from onBindViewHolder for view type
 * 3. The holder keeps the adapter reference both for the colour and for the listener.
 */
package app.attachments3

import com.branelor.attachments.R
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import app.ui.binding3.CardCheckBoxBaseBinding
import app.ui.binding3.CardCheckBoxBinding
import androidx.appcompat.content.res.AppCompatResources as ResourceCompat
import forms.CheckItemState
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import util.isValidColor

class QuestionHolder(
    private val adapter: QuestionAdapter2,
    private val binding: CardCheckBoxBaseBinding
) : ViewHolder(binding.root) {
    fun bind(item: CheckItemState) {
        // The stored base binding is cast to CardCheckBoxBinding to reach mItem and dirtyFlags. A
        // binding of any other class fails here with ClassCastException.
        val itemBinding = binding as CardCheckBoxBinding
        itemBinding.mItem = item
        // mark the item as changed before notifying the binding
        synchronized(itemBinding) {
            itemBinding.dirtyFlags = itemBinding.dirtyFlags or 1L
        }
        itemBinding.notifyPropertyChanged(14)
        itemBinding.executePendingBindings()
        // Unlike the plain rows, the colour here is the adapter's own brandColor, so every card
        // row in one adapter shares it.
        if (adapter.brandColor.isValidColor()) {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            )

            val colors = intArrayOf(
                Color.parseColor(adapter.brandColor),
                Color.parseColor(adapter.brandColor)
            )

            val selectorColor = ColorStateList(states, colors)

            val states1 = arrayOf(intArrayOf(android.R.attr.state_checked))

            val colors1 = intArrayOf(
                Color.WHITE
            )

            val selectorColor2 = ColorStateList(states1, colors1)

            binding.checkBox.backgroundTintList = selectorColor

            val drawable =
                ResourceCompat.getDrawable(binding.root.context, R.drawable.ic_cardview_button)
            val secondDrawable =
                ResourceCompat.getDrawable(binding.root.context, R.drawable.ic_check_checkbox)
            drawable?.setTintList(selectorColor)
            secondDrawable?.setTintList(selectorColor2)

            val android = arrayOfNulls<Drawable>(2)
            android[0] = drawable
            android[1] = secondDrawable
            // we set the newly created drawables into a layer drawable:

            val layerDrawable = LayerDrawable(android)
            // The insets match the plain rows, so both row kinds place the button and check mark
            // alike.
            layerDrawable.setLayerInset(0, -50, -32, -200, -100)
            layerDrawable.setLayerInset(1, -43, -22, -3, -18)
            binding.checkBox.setCompoundDrawablesRelative(
                null, null,
                layerDrawable, null
            )
        }
        // The listener is replaced on each bind, so a recycled view reports its current item. Here
        // the listener gets the adapter and 1.
        binding.checkBox.setOnClickListener(OptionClickListener(adapter, item, 1))
    }
}
