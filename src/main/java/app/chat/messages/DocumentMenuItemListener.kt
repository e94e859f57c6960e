/*
 * Routes an options-menu click to one of three screens, picked by the integer type given at
 * construction, by casting the owner fragment to that screen's class. Type 0 navigates from the
 * message thread to its info screen. Type 1 and every other value open the document options bottom
 * sheet, from the preview screen or the documents list. The owner must match the type or the cast
 * throws ClassCastException. Each branch returns true, so the click counts as consumed.
 */
package app.chat.messages

import android.view.MenuItem
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.core.ui.BaseFragmentVM
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.Document

class DocumentMenuItemListener(
    private val owner: BaseFragmentVM,
    private val type: Int,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        return when (type) {
            0 -> {
                with(owner as MessagesThreadFragment) {
                    // With no selected thread the id becomes an empty string, and navigation still
                    // fires.
                    chatViewModel.navigate(ActionToThreadInfo(chatViewModel.selectedThread.value?.id.orEmpty()))
                }
                true
            }

            1 -> {
                with(owner as DocumentPreviewFragment) {
                    DocumentsBottomSheetDialog.showDocumentsOptions(
                        childFragmentManager,
                        documentOptions = args.document,
                        isPreviewMode = previewViewModel.isReadOnly.value.first.text.isNotEmpty(),
                        documentClickListener = optionsMenuListener,
                        showShareAction = args.document.isLink,
                    )
                }
                true
            }

            else -> {
                with(owner as DocumentsFragment) {
                    // The selection is cast to a non-null Document, so a null or differently typed
                    // selection throws before the sheet opens.
                    val documentOptions = mapper.getDocumentOptions(documentsViewModel.selectedDocument.value as Document)

                    DocumentsBottomSheetDialog.showDocumentsOptions(
                        childFragmentManager,
                        documentOptions,
                        documentsViewModel.isPreview.value,
                        clickHandler,
                        documentOptions.isLink,
                    )
                }
                true
            }
        }
    }
}
