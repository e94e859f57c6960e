/*
 * Binds paged form items to recycled rows showing the name, a status label, a pending arrow and an
 * optional close-date label. Every bind resets the close-date fields first, so a reused row never
 * keeps the previous item's date or colours; row and arrow clicks share one tagged listener
 * carrying the item and this adapter.
 */
package app.forms

import databinding.FormItemBinding
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.diff.MultiTypeItemCallback
import listeners.DefaultTaggedClickListener
import dates.dateLabel
import dates.formatDate
import dates.formatTime
import com.branelor.forms.R
import com.branelor.forms.ui.models.FormItemUI

class FormItemAdapter(val viewModel: RoomsFormsViewModel): PagingDataAdapter<FormItemUI, FormViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * One diff callback shared by every adapter instance decides which paged items changed.
         */
        private val DIFF_CALLBACK =  MultiTypeItemCallback<FormItemUI>(16)
    }

    override fun onBindViewHolder(holder: FormViewHolder, position: Int) {
        val formsViewHolder = holder
        // Null items, which Paging returns for placeholders, skip binding entirely.
        val form = getItem(position)
        form?.apply {
            val grayColor = formsViewHolder.itemView.context.getColor(R.color.glass)
            val defaultClickListener = DefaultTaggedClickListener(item = this, adapter = formsViewHolder.adapter,)
            formsViewHolder.binding.apply {
                tvItemFormName.text = attributes.name
                tvItemFormStatus.isVisible = seenAt.isEmpty()
                // The comparison is case-sensitive against "pending": a status of "pending" shows
                // the arrow, "PENDING" hides it.
                ivItemFormArrow.isVisible = responseStatus == "PENDING".lowercase()

                // The close date label and colours are set only when closeDate is present and its
                // label is not "Unknown"; otherwise the text is cleared and the colours fall back
                // to the glass gray.
                tvItemFormCloseDate.text = ""
                tvItemFormCloseDate.setTextColor(grayColor)
                tvItemFormCloseDate.compoundDrawableTintList = ColorStateList.valueOf(grayColor)
                attributes.closeDate?.let {
                    if(it.dateLabel() != "Unknown") {
                        val timeLabel = formsViewHolder.itemView.context.getString(
                            R.string.slash_to_be_closed,
                            it.formatDate(false),
                            it.formatTime())
                        tvItemFormCloseDate.text = timeLabel
                        val pendingColor = formsViewHolder.itemView.context.getColor(R.color.palette_inactive_orange)
                        // Example: a "pending" form with a known close date gets orange text and
                        // icon tint; any other status keeps the date text but stays gray.
                        tvItemFormCloseDate.setTextColor(if (responseStatus == "PENDING".lowercase()) pendingColor else grayColor)
                        tvItemFormCloseDate.compoundDrawableTintList = ColorStateList.valueOf(if (responseStatus == "PENDING".lowercase()) pendingColor else grayColor)
                    }
                }

                clItemForm.setOnClickListener(defaultClickListener)
                ivItemFormArrow.setOnClickListener(defaultClickListener)
                // Applies the binding changes now so the recycled row is correct before it is laid
                // out.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormViewHolder {
        // The binding is inflated with attachToParent false because RecyclerView adds the row
        // itself.
        return FormViewHolder(
            this,
            FormItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,

                )
        )
    }

}
