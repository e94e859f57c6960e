/*
 * Renders a folder path on the documents screen. For an empty or root path it hides the breadcrumb
 * bar and back button and reports that state to the shared view model, and in every case it hands
 * the path to the breadcrumb view.
 */
package app.callbacks2

import android.view.View
import app.breadcrumb.BreadCrumb
import app.config.AppConfig
import app.utils.ListUtils
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentFolder

class BreadCrumbUpdateLambda(
    private val fragment: DocumentsFragment
) : suspend (List<DocumentFolder>) -> Unit {
    override suspend operator fun invoke(it: List<DocumentFolder>) {
        val isEmpty = ListUtils.isRootPath(it) || AppConfig.orFalse(it.isEmpty())
        with(fragment.requireBinding()) {
            val visibility = if (isEmpty) {
                View.GONE
            } else View.VISIBLE
            breadCrumb.visibility = visibility
            backButton.visibility = visibility
        }
        fragment.sharedViewModel.value.updateEmptyState(isEmpty)
        // Folders without a name show as empty text.
        fragment.requireBinding().breadCrumb.setBreadCrumbList(it.map {
            BreadCrumb(it.folderName ?: "", it.folderId)
        } as MutableList<BreadCrumb>)
    }
}
