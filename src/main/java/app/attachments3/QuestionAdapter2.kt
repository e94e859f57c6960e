/*
 * Binds a list of CheckItemState rows as checkbox options, all in the one layout picked by the
 * view type given at construction. onCreateViewHolder turns that type into a QuestionViewHolder or
 * a QuestionHolder. onBindViewHolder fills the first kind inline and hands the second to
 * QuestionHolder.bind. Each bind sets the item on the data binding and forces an immediate rebind.
 * It then tints the checkbox with a brand colour when that colour is valid, and replaces the click
 * listener.
 */
package app.attachments3

import com.branelor.attachments.R
import app.notes.BaseListAdapter as AttachmentsAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.CardCheckBoxBaseBinding
import app.ui.binding3.CheckBoxBaseBinding
import app.ui.binding3.CheckBoxBinding
import androidx.appcompat.content.res.AppCompatResources as ResourceCompat
import app.adapters.diff.MultiTypeItemCallback
import forms.CheckItemState
import forms.ItemWithKey
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.survey.model.FormV2ViewModel
import util.isValidColor

class QuestionAdapter2(private val viewType: Int, question: ItemWithKey, val brandColor: String, viewModel: FormV2ViewModel, val itemClick: (Any?) -> Any?) : AttachmentsAdapter<CheckItemState, ViewHolder>(DIFF_CALLBACK) {

    /**
     * Every position reports the same type, so one adapter never mixes layouts. The value must be
     * 1 or 3, or onCreateViewHolder throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int = viewType

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is QuestionViewHolder) {
            val checkItem = getItem(position)
            val item = holder.binding as CheckBoxBinding
            item.mItem = checkItem
            // mark the item as changed before notifying the binding
            synchronized(item) {
                item.dirtyFlags = item.dirtyFlags or 1L
            }
            item.notifyPropertyChanged(14)
            item.executePendingBindings()
            // The colour comes from holder.itemModel, not from this adapter's brandColor, so the
            // two can differ.
            if (holder.itemModel.brandColor.isValidColor()) {
                // The checked and unchecked entries both map to the brand colour, so the checkbox
                // background keeps one tint whatever its state. Color.parseColor runs only after
                // isValidColor has accepted the string.
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                )

                val colors = intArrayOf(
                    Color.parseColor(holder.itemModel.brandColor),
                    Color.parseColor(holder.itemModel.brandColor)
                )

                val selectorColor = ColorStateList(states, colors)

                val states1 = arrayOf(intArrayOf(android.R.attr.state_checked))

                val colors1 = intArrayOf(
                    Color.WHITE
                )

                val selectorColor2 = ColorStateList(states1, colors1)

                holder.binding.checkBox.backgroundTintList = selectorColor

                val drawable =
                    ResourceCompat.getDrawable(holder.binding.root.context, R.drawable.ic_cardview_button)
                val secondDrawable =
                    ResourceCompat.getDrawable(holder.binding.root.context, R.drawable.ic_check_checkbox)
                drawable?.setTintList(selectorColor)
                // The card-button layer takes the brand-colour list and the check mark takes the
                // white, checked-only list. The ?. calls skip tinting when getDrawable returned
                // null.
                secondDrawable?.setTintList(selectorColor2)

                val android = arrayOfNulls<Drawable>(2)
                android[0] = drawable
                android[1] = secondDrawable
                // we set the newly created drawables into a layer drawable:

                val layerDrawable = LayerDrawable(android)
                // Layers draw in array order, so the check mark sits over the button. Every inset
                // is negative, so each layer extends past the LayerDrawable's bounds; the button
                // grows by 50, 32, 200 and 100 pixels on the left, top, right and bottom.
                layerDrawable.setLayerInset(0, -50, -32, -200, -100)
                layerDrawable.setLayerInset(1, -43, -22, -3, -18)
                holder.binding.checkBox.setCompoundDrawablesRelative(
                    null, null,
                    layerDrawable, null
                )
            }

            // The listener is set on every bind because a recycled view would otherwise keep the
            // listener for the row it showed before. This row kind passes holder.itemModel and 0,
            // while QuestionHolder passes the adapter and 1.
            holder.binding.checkBox.setOnClickListener(
                OptionClickListener(
                    holder.itemModel,
                    checkItem,
                    0
                )
            )
        } else if (holder is QuestionHolder) {
            holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = CheckBoxBaseBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                QuestionViewHolder(this, binding)
            }

            3 -> {
                val binding = CardCheckBoxBaseBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                QuestionHolder(this, binding)
            }

            else -> throw IllegalStateException("Illegal view type")
        }
    }

    companion object {
        /**
         * Created once and shared by every adapter instance, then passed to the base list adapter
         * for row diffing.
         */
        val DIFF_CALLBACK = MultiTypeItemCallback<CheckItemState>(27)
    }

}
