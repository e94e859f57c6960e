package app.auth.continuation

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A paged list adapter whose rows are made for the RecyclerView itself (the events list's). */
abstract class AthleticsPagingAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagingDataAdapter<T, VH>(diffCallback) {

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): VH

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(parent as RecyclerView, viewType)
}

/** A load that has finished (the paging library's NotLoading), under the name the events list checks. */
typealias FormsSuccessState = LoadState.NotLoading
