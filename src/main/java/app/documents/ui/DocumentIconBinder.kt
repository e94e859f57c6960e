package app.documents.ui

import android.widget.ImageView
import com.branelor.materials.documents.R

/** Shows a document's icon by its extension (one placeholder icon for every kind). */
object DocumentIconBinder {
    @JvmStatic
    fun bindIcon(view: ImageView, extension: String?) {
        view.setImageResource(R.drawable.ic_document)
    }
}
