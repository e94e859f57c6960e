package com.branelor.media.news.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.controls.NavigationViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.news.BaseToolbarBinding
import decorations.DividerDecoration
import kotlinx.coroutines.launch
import news.list.NewsAdapter
import news.list.NewsAdapterStateCollector
import news.list.NewsEventsCollector
import news.list.NewsFragmentCallback
import news.list.NewsViewModel

@AndroidEntryPoint
class NewsFragment : Hilt_NewsFragment<BaseToolbarBinding>() {

    val newsViewModel: NewsViewModel by viewModels()
    private lateinit var newsAdapter: NewsAdapter

    override fun getLayoutId(): Int {
        return R.layout.news_fragment
    }

    override fun getViewModel(): NavigationViewModel {
        return newsViewModel
    }

    override fun setupViews() {
        // Section changes are observed against the view lifecycle so the callback stops when the
        // view is destroyed.
        newsViewModel.currentSection.observe(
            viewLifecycleOwner,
            NewsFragmentCallback(this).curSectionCallback
        )

        val dividerItemDecoration = DividerDecoration(requireContext())
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.news_recycler_decoration
        )?.run {
            dividerItemDecoration.drawable = this
        }

        // This adapter instance is attached to the list here; the one created in initAdapter is a
        // separate instance that receives the events.
        newsAdapter = NewsAdapter(newsViewModel)
        binding.recyclerView.run {
            adapter = newsAdapter
            addItemDecoration(dividerItemDecoration)
        }


        binding.toolbar.menu
        binding.toolbar.setOnMenuItemClickListener {
            newsViewModel.sectionListClicked()
            true
        }

        // When the collector reports false, scrolling is stopped so the list does not keep
        // flinging while the adapter state changes.
        viewLifecycleOwner.lifecycleScope.launch {
            NewsAdapterStateCollector {
                if (!it) {
                    binding.recyclerView.stopScroll()
                }
            }
        }

        newsViewModel.selectedNews.observe(
            viewLifecycleOwner,
            NewsFragmentCallback(this).openNewsDetailCallback
        )
    }

    override fun initAdapter() {
        newsAdapter = NewsAdapter(newsViewModel)
        // Collection runs in the view lifecycle scope and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            NewsEventsCollector(newsAdapter)
        }
    }

    override fun bindViewModel() {
        binding.viewModel = newsViewModel
    }

    companion object {
        const val defaultValue = 0
    }
}
