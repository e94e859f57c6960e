package app.ui.listeners

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter of several row kinds ([ImageAndEventAdapter][app.gallery.ImageAndEventAdapter]):
 * the row kind, binding and creation of its rows, under the names its subclasses give them.
 */
abstract class SelectionCallback : BaseListAdapter<RecyclerView.ViewHolder>() {

    abstract fun itemViewType(position: Int): Int

    abstract fun bindHolder(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun createHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder

    final override fun getItemViewType(position: Int): Int = itemViewType(position)

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindHolder(holder, position)

    final override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder =
        createHolder(parent, viewType)
}
