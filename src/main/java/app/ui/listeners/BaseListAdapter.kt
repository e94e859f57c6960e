package app.ui.listeners

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter whose subclasses give the row count as [itemCount] and create rows for the
 * RecyclerView they are shown in.
 */
abstract class BaseListAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract fun itemCount(): Int

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): VH

    final override fun getItemCount(): Int = itemCount()

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(parent as RecyclerView, viewType)
}
