package app.pririlor.flows

import android.view.LayoutInflater
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.MultiTypeItemCallback
import roomsmenubinding.ClassItemBinding
import extensions.isNotNull
import kotlinx.coroutines.flow.StateFlow
import menuitems.ItemHolder
import recycler.AttachmentsAdapter

/**
 * Adapter for the class selector list.
 *
 * Each row shows the class name, a notification badge and a check icon that is visible
 * only for the class equal to the current value of [currentClass].
 *
 * Clicks are passed to [classSelected].
 */
class ClassAdapter(
    val currentClass: StateFlow<*>,
    val classSelected: RoomsMenuCallback,
) : AttachmentsAdapter<ItemHolder, ClassViewHolder>(ITEM_CALLBACK) {
    companion object {
        /**
         * The diff callback is shared by every instance of this adapter and is configured for this
         * adapter's item type.
         */
        private val ITEM_CALLBACK = MultiTypeItemCallback<ItemHolder>(13)
    }


    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ClassViewHolder {

        return ClassViewHolder(
            adapter = this, binding = ClassItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.run {
            label.apply {
                text = item.label
            }
            tvRoomsMenuClassNotificationsBadge.apply {
                // The badge is hidden when there is no badge label.
                isVisible = item.badgeLabel.isNotNull()
            }
            checkIcon.apply {
                // The flow value is read once, at bind time. A change in the current class only
                // shows after the rows are bound again.
                val current = holder.adapter.currentClass.value
                // The check icon is made invisible rather than gone, so it keeps its space and the
                // labels stay aligned.
                isInvisible = item.content != current
            }
            holder.binding.root.apply {
                setOnClickListener { holder.adapter.classSelected.invoke(item) }
            }

        }
    }
}
