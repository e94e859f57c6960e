/*
 * Wraps the inflated announcement detail sheet: the constructor looks up each view by id once, the
 * data-binding hooks do nothing, and setting [announcement] writes only its date, so callers fill
 * the other views themselves.
 */
package announcementbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.rooms.streams.R
import com.google.android.material.appbar.MaterialToolbar
import streams.ui.AnnouncementUI

/**
 * Binding of the announcement detail sheet (layout fragment_announcement_detail): the toolbar, the
 * announcement's views, the attachments; setting [announcement] shows its date.
 */
class FragmentAnnouncementDetailBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Each lookup ends in !!, so a layout missing any of these ids throws NullPointerException
     * while the binding is built.
     */
    val toolbar: MaterialToolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)!!
    val announcementContent: LinearLayout = root.findViewById<LinearLayout>(R.id.announcement_content)!!
    val headerImage: ImageView = root.findViewById<ImageView>(R.id.header_image)!!
    val tvSubtitle: TextView = root.findViewById<TextView>(R.id.tv_subtitle)!!
    val tvDate: TextView = root.findViewById<TextView>(R.id.tv_date)!!
    val subtitleView: TextView = root.findViewById<TextView>(R.id.subtitle_view)!!
    val translatedBy: TextView = root.findViewById<TextView>(R.id.translated_by)!!
    val tvGoogleClassroom: TextView = root.findViewById<TextView>(R.id.tv_google_classroom)!!
    val attachmentsView: LinearLayout = root.findViewById<LinearLayout>(R.id.attachments_view)!!
    val attachments: TextView = root.findViewById<TextView>(R.id.attachments)!!
    val imagesCarousel: RecyclerView = root.findViewById<RecyclerView>(R.id.images_carousel)!!
    val attachmentsList: RecyclerView = root.findViewById<RecyclerView>(R.id.attachments_list)!!

    var announcement: AnnouncementUI? = null
        set(value) {
            field = value
            // A null announcement clears the date text.
            tvDate.text = value?.date
        }

    /**
     * No variables or observed fields: setVariable reports every id as unknown, and
     * executeBindings writes nothing.
     */
    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        /**
         * This builds the binding straight from LayoutInflater, not through the data-binding
         * mapper. With attachToParent true and a non-null parent, LayoutInflater returns the
         * parent, so the binding's root is then the parent, not the sheet's view.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentAnnouncementDetailBinding(inflater.inflate(R.layout.fragment_announcement_detail, parent, attachToParent))
    }
}
