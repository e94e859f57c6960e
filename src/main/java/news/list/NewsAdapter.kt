package news.list

import androidx.paging.PagingDataAdapter
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.view.ViewGroup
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
        /** An article is the same item when its id is, and unchanged when all of it is. */
        val DIFF_CALLBACK = SchoolDiffCallback<NewsUI>(2)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // A tap on the item opens its details through the view model's navigation.
        holder.bind(getItem(position)) { news -> newsViewModel.navigate(ActionNewsFragmentToNewsDetailsFragment(news)) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), 2131558653, parent, false)
        return NewsViewHolder(binding as BaseNewsItemBinding)
    }
}
