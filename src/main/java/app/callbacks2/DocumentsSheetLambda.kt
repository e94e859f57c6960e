/*
 * Callback given to the sheet's permission request. For either id, it launches the sheet's
 * activityResultLauncher with the string it receives.
 */
package app.callbacks2

import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog

class DocumentsSheetLambda(
    private val dialog: DocumentsBottomSheetDialog,
    private val id: Int
) : (String) -> Unit {
    override fun invoke(documentId: String) {
        if (id == 0) {
            dialog.activityResultLauncher.launch(documentId)
        } else {
            dialog.activityResultLauncher.launch(documentId)
        }
    }
}
