/*
 * Lists recipients and labels each row with its role. For parents, the label also names the wards
 * they are linked to.
 */
package app.adapters

import com.branelor.app.R
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.MultiTypeItemCallback
import base.AttachmentsAdapter
import com.branelor.chat.ui.models.RecipientUI

class RecipientListAdapter : AttachmentsAdapter<RecipientUI, RecipientViewHolder>(itemCallback) {

    companion object {
        val itemCallback = MultiTypeItemCallback<RecipientUI>(3)
    }

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        getItem(position).also {
            holder.binding.recipient = it

            // role holds a string resource id. Only parents get the ward suffix; every other role
            // shows its label alone.
            if (it.role == R.string.role_parent) {
                // Inside this branch the when resolves to the parent label. The wards string is
                // split on commas, and with more than two entries only the first two are kept plus
                // a count of the rest, so "a,b,c,d" becomes "a, b, +2". An empty wards string
                // splits into one empty entry, which leaves nothing after the ward label.
                holder.binding.placeholderText.text = "${when (it.role) {
                    R.string.role_children -> holder.roleLabelChildren
                    R.string.role_parent -> holder.roleLabelParent
                    else -> holder.roleLabelStaff
                }} " +
                    "${holder.itemView.resources.getString(R.string.ward)} ${
                        if (it.wards.split(",").size > 2) {
                            it.wards.split(",")
                                .subList(0, 2)
                                .toMutableList()
                                .apply { add("+${it.wards.split(",").size - 2}") }
                                .joinToString()
                        } else {
                            it.wards.split(",").joinToString()
                        }
                    }"
            } else {
                // Child and parent ids map to their own labels, and any other role falls back to
                // the staff label.
                holder.binding.placeholderText.text = when (it.role) {
                    R.string.role_children -> holder.roleLabelChildren
                    R.string.role_parent -> holder.roleLabelParent
                    else -> holder.roleLabelStaff
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecipientViewHolder {
        // The binding type is inferred from the RecipientViewHolder constructor. The row is not
        // attached to the parent when it is inflated.
        return RecipientViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.recipient_item,
                parent,
                false
            )
        )
    }
}
