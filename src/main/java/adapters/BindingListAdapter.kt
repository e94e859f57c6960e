package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * A list adapter whose rows are [BindingViewHolder]s: subclasses make each row's holder in
 * [createBindingViewHolder] and bind it in onBindViewHolder.
 */
abstract class BindingListAdapter<T, VH : BindingViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    abstract fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBindingViewHolder(parent, viewType) as VH
}
