/*
 * Routes UI events from the documents screen to its fragment and view model through one callback
 * type, chosen by the index passed in at construction. Each index casts its data to a different
 * type: search text, document actions, download status codes, folder contents, or a ViewState for
 * any other index. Indexes share state on the fragment: index 1 stores selectedDocument, which the
 * download status handler and the ViewState messages read later. A download started from index 1
 * registers a new callback with index 2, so status reports come back into this class.
 */
package app.callbacks2

import timber.log.Timber
import android.app.DownloadManager
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.documents.DocumentAction
import app.documents.DocumentAction2
import app.documents.DownloadDocument
import app.documents.OpenDocumentDetail
import app.documents.OpenDocumentViewer
import app.documents.OpenLink
import app.documents.ShowDocumentOptions
import app.documents.binding.DocumentsListBinding
import app.download.DocumentMimeType
import app.ui.controls.LoadingViewModel
import app.ui.controls.showErrorSnackbar
import app.ui.controls.showSnackbar
import app.ui.controls.toFileName
import app.utils.CollectionUtils
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.R
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch

/**
 * The index picks the handler once for the callback's life, and data is cast without checks, so
 * passing the wrong type for an index throws ClassCastException.
 */
class DocumentsCallback(val fragment: DocumentsFragment, val index: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (index) {
            0 -> {
                val it = data as String
                val viewModel = fragment.documentsViewModel
                // An empty query while search is active ends the search and reloads the currently
                // selected folder; any other text, including an empty one when search is already
                // off, turns search on.
                if (it.isEmpty() && viewModel.isSearchActive) {
                    viewModel.isSearchActive = false
                    val id = viewModel.selectedFolder.value.id
                    viewModel.onFolderSelected(CollectionUtils.fromFolderId(id))
                } else {
                    viewModel.isSearchActive = true
                    // Only queries of two or more characters launch a search: "a" (length 1) marks
                    // search active but launches nothing, while "ab" starts FolderUpdater.
                    if (it.length > 1) {
                        viewModel.viewModelScope.launch(block = FolderUpdater(viewModel, it))
                    }
                }
            }

            1 -> {
                val documentAction = data as DocumentAction2
                // Stored before the branch so later callbacks, such as the index 2 download status
                // and the ViewState snackbars, can name this document.
                fragment.selectedDocument = documentAction.document

                when (documentAction) {
                    is OpenDocumentDetail -> {
                        val viewModel = fragment.documentsViewModel

                        viewModel.navigate(ToDocumentDetailsAction(documentAction.document.id.toString()))
                    }

                    is DownloadDocument -> {
                        // init must come before startDownload because it registers the index 2
                        // callback that receives this download's status codes.
                        fragment.downloadFileManager.init(
                            fragment.requireContext(),
                            DocumentsCallback(fragment, 2)
                        )
                        fragment.downloadFileManager.startDownload(
                            fragment.requireContext(),
                            fragment.selectedDocument.name.toFileName(),
                            fragment.selectedDocument.downloadUrl
                        )
                        // Runs in the fragment's lifecycleScope, so it is cancelled once the
                        // fragment's lifecycle is destroyed.
                        fragment.lifecycleScope.launch {
                            fragment.documentsViewModel.setViewState(label = 2132017411)
                        }
                    }

                    is OpenLink -> {
                        fragment.documentsViewModel.navigate(
                            ToDocumentPreviewAction(
                                fragment.selectedDocument
                            )
                        )
                    }
                }
            }

            2 -> {
                // Status reported by the download manager for the current download
                val downloadStatus = (data as Number).toInt()
                // Uses the view lifecycle scope, so a status that arrives after the view is
                // destroyed updates nothing.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // Only the successful and failed statuses change the view state; pending,
                    // running or paused statuses are just logged.
                    when (downloadStatus) {
                        DownloadManager.STATUS_SUCCESSFUL -> fragment.documentsViewModel.setViewState(
                            isLoading = false,
                            label = 2132018149
                        )

                        DownloadManager.STATUS_FAILED -> {
                            Timber.e("Cant download file: " + fragment.selectedDocument.name)
                            fragment.documentsViewModel.setViewState(
                                false,
                                true,
                                2132017270
                            )
                        }

                        else -> Timber.d("Current Download Status: $downloadStatus")
                    }
                }
            }

            3 -> {
                // This branch takes DocumentAction, not the DocumentAction2 of index 1, and maps
                // the document before the branch so both handled cases use the mapped options.
                val documentAction = data as DocumentAction
                val mapper = fragment.documentsViewModel.attachmentMapper
                val doc = mapper.toDocumentOptions(documentAction.document)

                when (documentAction) {
                    is ShowDocumentOptions -> {
                        // The preview-mode flag and the mapped isLink value both go to the dialog.
                        val isPreviewMode = fragment.documentsViewModel.sharedPreferences.isPreviewMode()
                        val dialog = DocumentsBottomSheetDialog.newInstance(
                            doc,
                            fragment.clickHandler,
                            isPreviewMode,
                            doc.isLink
                        )
                        dialog.show(
                            fragment.childFragmentManager,
                            DocumentsBottomSheetDialog::class.simpleName
                        )
                    }

                    is OpenDocumentViewer -> {
                        val viewModel = fragment.documentsViewModel

                        viewModel.navigate(ToDocumentPreviewAction(doc))
                    }

                    else -> Unit
                }
            }

            4 -> {
                val folder = data as DocumentFolder
                // Kept on the fragment so LoadFolderCoroutine can later make this folder the
                // current one.
                fragment.pendingDownloadId = folder.folderId
                val toolbar: MaterialToolbar =
                    (fragment.binding as DocumentsListBinding).toolbar
                val menuDownload: MenuItem = toolbar.menu.findItem((R.id.ic_action_document_download))
                // The download item shows only when preview mode is on and the folder id passes
                // isValidId; otherwise it is hidden.
                menuDownload.isVisible =
                    fragment.documentsViewModel.sharedPreferences.isPreviewMode() && CollectionUtils.isValidId(
                        folder.folderId
                    )
                fragment.adapter.submitList((folder.documents))
            }

            else -> {
                // Every index not matched above, including negative ones, lands here and must
                // carry a ViewState.
                val viewState = data as ViewState
                Timber.d("Current state: $viewState")
                // Branch order matters: an error shows a snackbar only while not busy; while busy,
                // any state's label goes into the empty view instead; otherwise only non-loading
                // states whose label is not 2132017679 show a plain snackbar.
                if (viewState.isError && fragment.documentsViewModel.isBusy.value.not()) {
                    // For this label, the message is formatted with an object name and the
                    // selected document's name and shown from the toolbar; any other error label
                    // is shown from the root view as is.
                    if (viewState.label == 2132017455) {
                        val objectNumber =
                            if (DocumentMimeType.FOLDER.matches(fragment.selectedDocument.mimeType)) {
                                2132017413
                            } else {
                                2132017412
                            }

                        val objectName = fragment.getString(objectNumber)
                        Timber.d("Current $objectName = :${fragment.selectedDocument}")
                        val toolbar: MaterialToolbar =
                            (fragment.binding as DocumentsListBinding).toolbar
                        val genericBottomErrorMessage =
                            fragment.getString(
                                2132017455,
                                objectName,
                                fragment.selectedDocument.name
                            )
                        toolbar.showErrorSnackbar(genericBottomErrorMessage)
                    } else {
                        val view = (fragment.binding as DocumentsListBinding).root
                        view.showErrorSnackbar(viewState.label)
                    }
                } else if (fragment.documentsViewModel.isBusy.value) {
                    val emptyView = (fragment.binding as DocumentsListBinding).emptyView
                    emptyView.text = fragment.requireContext().getString(viewState.label)
                } else if (viewState.isLoading.not() && viewState.label != 2132017679) {
                    // Same pattern as the error path for a different label, but through
                    // showSnackbar instead of showErrorSnackbar.
                    if (viewState.label == 2132018155) {
                        val objectNumber =
                            if (DocumentMimeType.FOLDER.matches(fragment.selectedDocument.mimeType)) {
                                2132017413
                            } else {
                                2132017412
                            }

                        val objectName = fragment.getString(objectNumber)
                        Timber.d("Current $objectName = :${fragment.selectedDocument}")
                        val toolbar: MaterialToolbar =
                            (fragment.binding as DocumentsListBinding).toolbar
                        val genericBottomErrorTitle =
                            fragment.getString(
                                2132018155,
                                objectName,
                                fragment.selectedDocument.name
                            )
                        toolbar.showSnackbar(genericBottomErrorTitle)
                    } else {
                        val view = (fragment.binding as DocumentsListBinding).root
                        view.showSnackbar(viewState.label)
                    }
                }

                // Runs for every ViewState, whatever branch ran above.
                val folderPath = fragment.documentsViewModel.folderPath.value
                // takeIf returns folderPath only when the predicate holds, so the check passes
                // just when the path is missing or empty; the loading view then gets the inverse
                // of isLoading.
                if (folderPath.takeIf { CollectionUtils.isMissing(it) || it.isEmpty() } != null) {
                    (fragment.sharedViewModel.value as LoadingViewModel).updateVisibilityLoading(viewState.isLoading.not())
                }
            }
        }
    }
}
