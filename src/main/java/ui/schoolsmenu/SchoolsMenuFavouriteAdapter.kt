/*
 * Binds the subscribe list's rows, each showing a school's avatar and a favourite toggle. A tap on
 * a toggle adds the school to the view model's pendingFavourites, or removes the entry with the
 * same id, so two taps cancel out. SchoolsMenuClickListener later stores that list or clears it.
 * The check listener rebinds a copy of the school that carries the new isFavourite.
 */
package ui.schoolsmenu

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import adapters.BindingAdapters
import com.branelor.media.organization.ui.databinding.SchoolsMenuFavouriteItemBinding
import model.FeedUiState
import recycler.BaseListAdapter
import sytalix.details.SchoolDiffCallback

internal class SchoolsMenuFavouriteAdapter(private val viewModel: SchoolsMenuViewModel) :
    BaseListAdapter<FeedUiState, SchoolsMenuFavouriteViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: SchoolsMenuFavouriteViewHolder, position: Int) {
        val school = getItem(position)

        // === Bind the school ===
        holder.binding.school = school


        // === Set the avatar ===
        BindingAdapters.loadAvatar(holder.binding.ivSchoolAvatar, school.avatarUrl)

        // === Set the avatar content description ===
        val contentDescriptionText = holder.binding.root.context.getString(2132017687)
        holder.binding.ivSchoolAvatar.contentDescription = listOf(school.name, contentDescriptionText).joinToString(" ")

        // === Set favourite toggle listeners ===
        // The row's bound school follows its toggle, so a rebind keeps what the user toggled.
        holder.binding.favouriteToggle.setOnCheckedChangeListener { _, isChecked ->
            holder.binding.school = school.copy(isFavourite = isChecked)
        }
        holder.binding.favouriteToggle.setOnClickListener {
            // The view model comes from the binding, set in onCreateItemViewHolder; without it the
            // tap records nothing.
            val viewModel = holder.binding.viewModel
            if (viewModel != null) {
                val selectedSchools = viewModel.pendingFavourites
                // Toggle the school's membership in the selection
                if (selectedSchools.any { it.id == school.id }) {
                    // Matching by id still finds the entry if the list item was replaced by an
                    // unequal one with the same id.
                    selectedSchools.removeIf { it.id == school.id }
                } else {
                    // Added with its stored isFavourite; on confirm, the click listener toggles
                    // from that value, or keeps it when it is the only current favourite.
                    selectedSchools.add(school)
                }
            }
        }
    }

    override fun onCreateItemViewHolder(
        parent: RecyclerView,
        viewType: Int,
    ): SchoolsMenuFavouriteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SchoolsMenuFavouriteItemBinding.inflate(inflater, parent, false)
        // Set on each new binding so the click listener can read the view model from it.
        binding.viewModel = viewModel
        return SchoolsMenuFavouriteViewHolder(binding)
    }

    companion object {
        val DIFF_CALLBACK = SchoolDiffCallback<FeedUiState>(5)
    }
}
