/*
 * Binds each paged dining section to an icon-and-text row in the sections menu. Every bind asks
 * CurrentSectionContinuation for the current section. The row whose id matches gets a check icon
 * and a filled background. Other rows get a remote icon through Glide or a named built-in icon.
 * Tapping a row runs FormLoadContinuation in the view model's scope, and holders reach that view
 * model through the adapter passed to them on creation.
 */
package sytalix.details

import androidx.paging.PagingDataAdapter
import com.bumptech.glide.Glide
import android.view.LayoutInflater
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.ui.controls.ViewUtils.dpToPx
import cyvero.ImageTextBindingBase
import icons.SectionIcon
import com.branelor.media.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import sections.DiningState

class FormSectionAdapter(val viewModel: FormV2ViewModel) :
    PagingDataAdapter<DiningState, MenuItemViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        // getItem may return null while the row's data is not loaded; such a row is left as it
        // was.
        val menuItem = getItem(position)
        if (menuItem != null) {
            val root = holder.binding
            val icon = root.imageView
            val padding = dpToPx(0)
            icon.setPadding(padding, padding, padding, padding)
            // Blocks to read the currently selected section
            val isSelected = runBlocking { CurrentSectionContinuation(holder.parent.viewModel)() }
                .id == menuItem.id
            val rootView = root.root
            // A recycled view may still have a pending Glide request, and clearing it stops an old
            // image from landing on this row.
            Glide.with(rootView.context).clear(icon)
            if (isSelected) {
                icon.setImageResource(R.drawable.check_circle_fill_dark)
            } else if (URLUtil.isValidUrl(menuItem.icon)) {
                // The built-in forms icon shows until the remote image arrives.
                icon.setImageResource(SectionIcon.fromName("forms_v2").iconRes)
                Glide.with(rootView.context)
                    .load(menuItem.icon)
                    .listener(ImageLoadListener(root))
                    .into(icon)
            } else {
                icon.setImageResource(SectionIcon.fromName(menuItem.icon).iconRes)
            }
            root.textView.text = menuItem.name
            root.textView.contentDescription = menuItem.name
            if (isSelected) {
                rootView.setBackgroundResource(R.drawable.rounded_container_secondary_container)
            } else {
                val context = rootView.context
                rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            }
            rootView.setOnClickListener {
                val viewModel = holder.parent.viewModel
                viewModel.viewModelScope.launch { FormLoadContinuation(viewModel, menuItem, true)() }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MenuItemViewHolder(
            this,
            ImageTextBindingBase.inflate(inflater, parent, false)
        )
    }

    companion object {
        /** Sections are the same row by id, and unchanged when equal. */
        val DIFF_CALLBACK = SchoolDiffCallback<DiningState>(1)
    }
}
