/*
 * Shows the news list and connects NewsViewModel to the toolbar, the RecyclerView and a filters
 * bottom sheet. The base class calls the overridden hooks. setupViews reads newsAdapter, so
 * initAdapter must have run before it, or the lateinit throws. LiveData results and chosen filters
 * are handed to NewsFragmentCallback objects, told apart by their second argument. Kind 0 serves
 * currentSection, 1 serves selectedNews and 2 serves a chosen filter's id.
 */
package com.branelor.media.news.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.controls.NavigationViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.news.BaseToolbarBinding
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.news.R
import decorations.DividerDecoration
import kotlinx.coroutines.launch
import news.list.NewsAdapter
import news.list.newsAdapterStateCollector
import news.list.newsEventsCollector
import news.list.NewsFragmentCallback
import news.list.NewsViewModel

@AndroidEntryPoint
class NewsFragment : Hilt_NewsFragment<BaseToolbarBinding>() {

    val newsViewModel: NewsViewModel by viewModels()
    lateinit var newsAdapter: NewsAdapter

    /**
     * This runs for every fragment attached to the parent manager. The safe cast skips anything
     * that is not a FiltersBottomSheetDialog, and a null selection is ignored.
     */
    private val filtersAttachListener = FragmentOnAttachListener { _, sheet ->
        (sheet as? FiltersBottomSheetDialog)?.callbackHolder = { it?.let { filter -> NewsFragmentCallback(this, 2)(filter.id) } }
    }

    override fun getLayoutId(): Int {
        return R.layout.news_fragment
    }

    override fun getViewModel(): NavigationViewModel {
        return newsViewModel
    }

    override fun onSetup() {
        // The filters sheet (a destination of the graph) hands the chosen filter to this screen.
        parentFragmentManager.removeFragmentOnAttachListener(filtersAttachListener)
        parentFragmentManager.addFragmentOnAttachListener(filtersAttachListener)
    }

    override fun setupViews() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, while the
        // fragment itself may remain.
        newsViewModel.currentSection.observe(
            viewLifecycleOwner,
            NewsFragmentCallback(this, 0)
        )

        val dividerItemDecoration = DividerDecoration(requireContext())
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.news_recycler_decoration
        )?.run {
            dividerItemDecoration.drawable = this
        }

        // The adapter made in initAdapter, which receives the pages.
        binding.rvNews.run {
            adapter = newsAdapter
            addItemDecoration(dividerItemDecoration)
        }


        binding.toolbar.menu
        // Every menu item does the same thing: it calls sectionListClicked and reports the click
        // as handled.
        binding.toolbar.setOnMenuItemClickListener {
            newsViewModel.sectionListClicked()
            true
        }

        // The list shows while it has articles, the empty text while it has none.
        viewLifecycleOwner.lifecycleScope.launch {
            newsAdapterStateCollector()
        }

        newsViewModel.selectedNews.observe(
            viewLifecycleOwner,
            NewsFragmentCallback(this, 1)
        )
    }

    override fun initAdapter() {
        newsAdapter = NewsAdapter(newsViewModel)
        // The collector runs in the view's lifecycle scope, so it is cancelled together with the
        // view.
        viewLifecycleOwner.lifecycleScope.launch {
            newsEventsCollector()
        }
    }

    override fun bindViewModel() {
        binding.viewModel = newsViewModel
    }

    override fun onDestroy() {
        // The parent manager keeps this listener, which refers to this fragment, so it is removed
        // here as well as re-added in onSetup.
        parentFragmentManager.removeFragmentOnAttachListener(filtersAttachListener)
        super.onDestroy()
    }

    companion object {
        const val defaultValue = 0
    }
}
