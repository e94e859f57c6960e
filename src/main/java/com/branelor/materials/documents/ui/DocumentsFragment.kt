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
import app.callbacks2.DocumentsStateLambda
import app.callbacks2.FolderUpdater
import app.callbacks2.LifecycleStartedLambda
import app.callbacks2.ToDocumentDetailsAction
import app.callbacks2.ToDocumentPreviewAction
import app.callbacks2.ToolbarTitleLambda
import app.documents.DocumentAction
import app.documents.DocumentAction2
import app.documents.OpenDocumentDetail
import app.documents.OpenDocumentViewer
import app.documents.OpenLink
import app.documents.ShowDocumentOptions
import app.documents.binding.DocumentsListBinding
import app.ui.controls.LoadingViewModel
import app.ui.controls.NavigationViewModel
import app.ui.controls.showErrorSnackbar
import app.utils.CollectionUtils
import com.branelor.materials.documents.R
import com.branelor.materials.documents.ui.models.DocumentFolder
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
        adapter = DocumentsAdapter(documentsViewModel) { showDocument(it) }
    }

    /**
     * DocumentsCallback's document case (3), copied: a row's action button opens its options sheet,
     * whose choices come back to [clickHandler]; a file row's tap opens its preview.
     */
    private fun showDocument(action: DocumentAction) {
        val doc = documentsViewModel.attachmentMapper.toDocumentOptions(action.document)
        if (action is ShowDocumentOptions) {
            val isPreviewMode = documentsViewModel.sharedPreferences.isPreviewMode()
            DocumentsBottomSheetDialog.newInstance(doc, clickHandler, isPreviewMode, doc.isLink)
                .show(childFragmentManager, DocumentsBottomSheetDialog::class.simpleName)
        } else if (action is OpenDocumentViewer) {
            documentsViewModel.navigate(ToDocumentPreviewAction(doc))
        }
    }

    /**
     * DocumentsCallback's action case (1), copied: the sheet's choice on the document, kept as the
     * selected one; Details opens its details, Open link its preview. (The download is out of the
     * build.)
     */
    val clickHandler: (DocumentAction2) -> Unit = { action ->
        selectedDocument = action.document
        if (action is OpenDocumentDetail) {
            documentsViewModel.navigate(ToDocumentDetailsAction(action.document.id.toString()))
        } else if (action is OpenLink) {
            documentsViewModel.navigate(ToDocumentPreviewAction(selectedDocument))
        }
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
        viewLifecycleOwner.lifecycleScope.launch {
            ToolbarTitleLambda(this@DocumentsFragment)(true, documentsViewModel.className())
        }
        viewLifecycleOwner.lifecycleScope.launch(block = LifecycleStartedLambda(this))
        viewLifecycleOwner.lifecycleScope.launch(block = DocumentsStateLambda(this))
        documentsViewModel.selectedFolderState.observe(viewLifecycleOwner) { showFolder(it) }
        documentsViewModel.viewStateFlow.observe(viewLifecycleOwner) { state ->
            // DocumentsCallback's view-state case: an error shows in a snackbar while the list has
            // items, else in the empty view.
            val viewState = state.peekContent()
            if (viewState.isError && !documentsViewModel.isBusy.value) {
                binding.root.showErrorSnackbar(viewState.label)
            } else if (documentsViewModel.isBusy.value) {
                binding.emptyView.text = requireContext().getString(viewState.label)
            }
        }
        if (documentsViewModel.folders.value.isEmpty()) documentsViewModel.reloadFolder()
    }

    /** DocumentsCallback's folder case (4): the folder's listing and its download item. */
    private fun showFolder(folder: DocumentFolder) {
        pendingDownloadId = folder.folderId
        binding.toolbar.menu.findItem(R.id.ic_action_document_download).isVisible =
            documentsViewModel.sharedPreferences.isPreviewMode() && CollectionUtils.isValidId(folder.folderId)
        adapter.submitList(folder.documents)
    }

    /**
     * The search item: DocumentsCallback's search case (0) on each text change, and
     * DocumentsMenuListener's documents case (0; R8-merged with the staff screen's): closing the
     * search reloads the folder.
     */
    private fun setupSearch(item: MenuItem) {
        val searchView = item.actionView as SearchView
        searchView.queryHint = getString(R.string.search_documents)
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                documentsViewModel.reloadFolder()
                return true
            }
        })
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = true

            override fun onQueryTextChange(text: String): Boolean {
                val viewModel = documentsViewModel
                if (text.isEmpty() && viewModel.isSearchActive) {
                    viewModel.isSearchActive = false
                    viewModel.onFolderSelected(CollectionUtils.fromFolderId(viewModel.selectedFolder.value.id))
                } else {
                    viewModel.isSearchActive = true
                    if (text.length > 1) {
                        viewModel.viewModelScope.launch(block = FolderUpdater(viewModel, text))
                    }
                }
                return true
            }
        })
    }
}
