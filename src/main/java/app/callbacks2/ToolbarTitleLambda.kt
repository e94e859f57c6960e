/*
 * Sets the toolbar from a flag and an optional text. When the flag is true, it shows the documents
 * menu title with the text as subtitle. Otherwise, it shows the name from
 * getCurrentSection.fetchSchools() as title and the current school's name as subtitle.
 */
package app.callbacks2

import com.branelor.materials.documents.R
import com.branelor.materials.documents.ui.DocumentsFragment

class ToolbarTitleLambda(
    private val fragment: DocumentsFragment
) : suspend (Boolean, String?) -> Unit {
    override suspend operator fun invoke(p1: Boolean, p2: String?) {
        if (p1) {
            val materialToolbar = fragment.requireBinding().toolbar
            materialToolbar.title = fragment.getString(R.string.documents_menu_title)
            materialToolbar.subtitle = p2
        } else {
            val materialToolbar2 = fragment.requireBinding().toolbar
            materialToolbar2.title = fragment.documentsViewModel.getCurrentSection.fetchSchools().name
            // the binding is read again after the suspension above
            val materialToolbar3 = fragment.requireBinding().toolbar
            materialToolbar3.subtitle =
                fragment.documentsViewModel.getCurrentSchool().name
        }
    }
}
