package com.branelor.classwork.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import base.BaseViewModel
import base.collectWithLifecycle
import app.attachments.ui.AttachmentAdapter
import app.attachments.ui.ClassworkLoadLauncher
import app.attachments.ui.ClassworkTitleUpdater
import app.attachments.ui.ClassworkViewModel
import classworkbinding.ClassworkListBinding
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.openAttachmentViewer
import observers.LiveDataObserverWrapper

/**
 * Fragment listing classwork items, with tabs, pull-to-refresh and download events.
 */
@AndroidEntryPoint
class ClassworkListFragment : Hilt_ClassworkListFragment<ClassworkListBinding>() {

    private val viewModel: ClassworkViewModel by viewModels()
    lateinit var adapter: AttachmentAdapter


    override fun getLayoutId(): Int = 2131558458

    override fun getViewModel(): BaseViewModel {
        return classworkViewModel
    }

    override fun initAdapter() {
        // Must run before setupViews, which reads this lateinit adapter.
        // An attachment opens in the viewer (app.layout.ArrangeLambda's id 13, an R8-merged group
        // out of the build, copied).
        adapter = AttachmentAdapter(classworkViewModel) { attachments, position ->
            findNavController().openAttachmentViewer(attachments, position)
        }
    }

    override fun setupViews() {
        binding.classworkItemsRecyclerView.adapter = adapter

        // Collection is cancelled with the view, so no list is submitted after it is destroyed.
        // ClassworkLoadLauncher launches the list's two collectors: its pages and its load state.
        viewLifecycleOwner.lifecycleScope.launch(block = ClassworkLoadLauncher(this, null) as suspend CoroutineScope.() -> Unit)

        // ui.listeners.ClickActionListener's case 14 (an R8-merged group out of the build): the
        // failed load is tried again.
        binding.tryAgainButton.setOnClickListener { adapter.retry() }
        val swipeRefreshLayout = binding.swipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is cleared at once instead of when the reload finishes.
            swipeRefreshLayout.isRefreshing = false
            classworkViewModel.swipeRefresh()
        }


        // The saved tab is selected before the listener is added, so restoring it does not notify
        // the listener. An out-of-range index gives null and nothing is selected.
        binding.tabLayoutId.getTabAt(classworkViewModel.selectedTab)?.select()
        // app.attachments.ui.TabSelectionListener's kind 0: a selected tab lists its filter's items.
        binding.tabLayoutId.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                classworkViewModel.selectedTab = tab.position
                classworkViewModel.swipeRefresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The title goes to the title view through the first commit's ClassworkTitleUpdater, a
        // suspend lambda that never suspends, run on each title.
        classworkViewModel.classworkTitleLiveData.observe(
            viewLifecycleOwner,
            LiveDataObserverWrapper(14) { title: String -> ClassworkTitleUpdater(this, null).invoke(title, null) }
        )

        classworkViewModel.classesFlow.collectWithLifecycle(viewLifecycleOwner) {
            binding.toolbar.title = it.name
        }

        // An attachment to download opens in the attachment viewer (ClassworkTitleUpdater's case 1).
        classworkViewModel.downloadEvent.observe(
            viewLifecycleOwner,
            Observer { findNavController().openAttachmentViewer(listOf(it), 0) }
        )
    }

    val classworkViewModel: ClassworkViewModel get() = viewModel
    override fun bindViewModel() {
        binding.classworkViewModel = classworkViewModel
    }

}
