package news.list

import androidx.paging.PagingDataAdapter
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.view.ViewGroup
import app.attachments.ui.DispatchingCallback
import app.news.BaseNewsItemBinding
import com.branelor.media.news.ui.model.NewsUI
import sytalix.details.SchoolDiffCallback

/**
 * Binds NewsUI items to NewsViewHolder; item identity and change detection come from
 * DIFF_CALLBACK.
 */
class NewsAdapter(private val newsViewModel: NewsViewModel) :
    PagingDataAdapter<NewsUI, NewsViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = SchoolDiffCallback(2)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // Passes a DispatchingCallback built with kind 9 and this adapter, so item actions route
        // back through the adapter.
        holder.bind(getItem(position), DispatchingCallback(9, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), 2131558653, parent, false)
        return NewsViewHolder(binding as BaseNewsItemBinding)
    }
}
