package com.branelor.classwork.ui

import androidx.lifecycle.Observer
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseViewModel
import base.launchAndCollect
import app.attachments.ui.AttachmentAdapter
import app.attachments.ui.ClassworkTitleUpdater
import app.attachments.ui.ClassworkViewModel
import app.attachments.ui.TabSelectionListener
import classworkbinding.ClassworkListBinding
import kotlinx.coroutines.launch
import app.layout.ArrangeLambda
import ui.listeners.ClickActionListener
import observers.LiveDataObserverWrapper

/**
 * Fragment listing classwork items, with tabs, pull-to-refresh and download events.
 */
class ClassworkListFragment : Hilt_ClassworkListFragment<ClassworkListBinding>() {

    private val viewModel: ClassworkViewModel by viewModels()
    private lateinit var adapter: AttachmentAdapter


    override fun getLayoutId(): Int = 2131558458

    override fun getViewModel(): BaseViewModel {
        return classworkViewModel
    }

    override fun initAdapter() {
        // Must run before setupViews, which reads this lateinit adapter.
        adapter = AttachmentAdapter(classworkViewModel, ArrangeLambda(13, this))
    }

    override fun setupViews() {
        binding.classworkItemsRecyclerView.adapter = adapter

        // Collection is cancelled with the view, so no list is submitted after it is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            classworkViewModel.classworkItems.collect {
                adapter.submitList(it)
            }
        }

        binding.tryAgainButton.setOnClickListener(ClickActionListener(14, this))
        val swipeRefreshLayout = binding.swipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is cleared at once instead of when the reload finishes.
            swipeRefreshLayout.isRefreshing = false
            classworkViewModel.swipeRefresh()
        }


        // The saved tab is selected before the listener is added, so restoring it does not notify
        // the listener. An out-of-range index gives null and nothing is selected.
        binding.tabLayoutId.getTabAt(classworkViewModel.selectedTab)?.select()
        binding.tabLayoutId.addOnTabSelectedListener(TabSelectionListener(0, this))
        classworkViewModel.classworkTitleLiveData.observe(
            viewLifecycleOwner,
            LiveDataObserverWrapper(14, ClassworkTitleUpdater(this, 0))
        )

        classworkViewModel.classesFlow.launchAndCollect(viewLifecycleOwner) {
            toolbarSetUp.setUpTitle(it.title)
        }

        classworkViewModel.downloadEvent.observe(
            viewLifecycleOwner,
            Observer(ClassworkTitleUpdater(this, 1))
        )
    }

    val classworkViewModel: ClassworkViewModel get() = viewModel
    override fun bindViewModel() {
        binding.classworkViewModel = classworkViewModel
    }

}
