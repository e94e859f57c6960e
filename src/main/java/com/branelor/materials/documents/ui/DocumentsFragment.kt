package com.branelor.materials.documents.ui

import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.breadcrumb.BreadCrumbListener
import app.callbacks2.BreadCrumbNavigationLambda
import app.callbacks2.DocumentFoldersViewModel
import app.callbacks2.DocumentsCallback
import app.callbacks2.DocumentsMenuListener
import app.callbacks2.DocumentsStateLambda
import app.callbacks2.LifecycleStartedLambda
import app.callbacks2.LoadFolderCoroutine
import app.callbacks2.ToolbarTitleLambda
import app.documents.DocumentAction2
import app.documents.binding.DocumentsListBinding
import app.download.DownloadManagerHelper
import app.ui.controls.LoadingViewModel
import app.ui.controls.NavigationViewModel
import com.branelor.materials.documents.R
import com.branelor.materials.documents.ui.models.DocumentOptions
import dagger.hilt.android.AndroidEntryPoint
import documents.ui.adapter.DocumentsAdapter
import kotlinx.coroutines.launch

/**
 * The documents of the selected class (the rooms section MATERIALS): the open folder's folders and
 * files under the breadcrumb of its path (a crumb or the back button opens an ancestor), the
 * search within the folder (two or more characters), pull to refresh, and the empty and error
 * states. A folder row opens the folder.
 */
@AndroidEntryPoint
class DocumentsFragment : Hilt_DocumentsFragment<DocumentsListBinding>() {

    val documentsViewModel: DocumentFoldersViewModel by viewModels()

    val sharedViewModel: Lazy<LoadingViewModel> = activityViewModels()

    lateinit var adapter: DocumentsAdapter

    /** The folder whose listing is shown, for the folder's download item. */
    var pendingDownloadId: Long = -1L

    /** The file last acted on (its options, its preview). */
    var selectedDocument = DocumentOptions()

    override fun getLayoutId(): Int = R.layout.fragment_documents

    override fun getViewModel(): NavigationViewModel = documentsViewModel

    override fun bindViewModel() {
        (binding as app.documents.binding.ViewStateBinding).setViewModel(documentsViewModel)
    }

    override fun initAdapter() {
        adapter = DocumentsAdapter(documentsViewModel, DocumentsCallback(this, 3))
    }

    /** The options sheet's choices on a document (DocumentsCallback's action case). */
    val clickHandler: (DocumentAction2) -> Unit = DocumentsCallback(this, 1)

    /** A file's download, whose status comes back to DocumentsCallback's case 2. */
    val downloadFileManager = DownloadManagerHelper()

    override fun onDestroy() {
        super.onDestroy()
        downloadFileManager.unregister(requireActivity())
    }

    override fun setupViews() {
        binding.documentsList.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
            documentsViewModel.refresh()
        }
        binding.backButton.setOnClickListener { documentsViewModel.navigateBack() }
        binding.breadCrumb.listener = BreadCrumbListener { position ->
            documentsViewModel.folders.value.getOrNull(position)?.let { folder ->
                documentsViewModel.viewModelScope.launch(block = BreadCrumbNavigationLambda(documentsViewModel, folder))
            }
        }
        setupSearch(binding.toolbar.menu.findItem(R.id.documents_search_item))
        // The folder's download item (preview mode; DocumentsCallback's case 4 keeps its folder):
        // that folder becomes the current one (LoadFolderCoroutine).
        binding.toolbar.menu.findItem(R.id.ic_action_document_download).setOnMenuItemClickListener {
            lifecycleScope.launch(block = LoadFolderCoroutine(this))
            true
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ToolbarTitleLambda(this@DocumentsFragment)(true, documentsViewModel.className())
        }
        viewLifecycleOwner.lifecycleScope.launch(block = LifecycleStartedLambda(this))
        viewLifecycleOwner.lifecycleScope.launch(block = DocumentsStateLambda(this))
        documentsViewModel.selectedFolderState.observe(viewLifecycleOwner) { DocumentsCallback(this, 4)(it) }
        documentsViewModel.viewStateFlow.observe(viewLifecycleOwner) { DocumentsCallback(this, 5)(it.peekContent()) }
        if (documentsViewModel.folders.value.isEmpty()) documentsViewModel.reloadFolder()
    }

    /**
     * The search item: DocumentsCallback's search case (0) on each text change, and
     * DocumentsMenuListener's documents case (0; R8-merged with the staff screen's): closing the
     * search reloads the folder.
     */
    private fun setupSearch(item: MenuItem) {
        val searchView = item.actionView as SearchView
        searchView.queryHint = getString(R.string.search_documents)
        item.setOnActionExpandListener(DocumentsMenuListener(this, 0))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = true

            override fun onQueryTextChange(text: String): Boolean {
                DocumentsCallback(this@DocumentsFragment, 0)(text)
                return true
            }
        })
    }
}
