package ui.schoolsmenu

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.attachments.coroutines.TaggedClickListener
import adapters.BindingAdapters
import com.branelor.media.organization.ui.databinding.SchoolsMenuFavouriteItemBinding
import forms.CheckedChangeListener
import sytalix.details.SchoolDiffCallback
import model.FeedUiState
import ui.listeners.AttachmentsAdapter

/**
 * Rows of the subscribe list, each with a favourite toggle.
 */
internal class SchoolsMenuFavouriteAdapter(private val viewModel: SchoolsMenuViewModel) :
    AttachmentsAdapter<FeedUiState, SchoolsMenuFavouriteViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: SchoolsMenuFavouriteViewHolder, position: Int) {
        val school = getItem(position)

        // === Bind the school ===
        holder.binding.school = school


        // === Set the avatar ===
        BindingAdapters.loadAvatar(holder.binding.ivSchoolAvatar, school.avatarUrl)

        // === Set the avatar content description ===
        val contentDescriptionText = holder.binding.root.context.getString(2132017687)
        // Same name-plus-suffix description as the main school list.
        holder.binding.ivSchoolAvatar.contentDescription = listOf(school.name, contentDescriptionText).joinToString(" ")

        // === Set favourite toggle listeners ===
        holder.binding.favouriteToggle.setOnCheckedChangeListener(CheckedChangeListener(1, holder, school))
        holder.binding.favouriteToggle.setOnClickListener(TaggedClickListener(27, holder, school))
    }

    override fun onCreateViewHolder(
        parent: RecyclerView,
        viewType: Int,
    ): SchoolsMenuFavouriteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SchoolsMenuFavouriteItemBinding.inflate(inflater, parent, false)
        // The view model is the same for every row, so it is set once when the holder is created.
        binding.viewModel = viewModel
        return SchoolsMenuFavouriteViewHolder(binding)
    }

    companion object {
        val DIFF_CALLBACK: SchoolDiffCallback = SchoolDiffCallback(5)
    }
}
