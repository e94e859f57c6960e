/*
 * Shows the organization menu list of schools. Each row shows a school's name, and a marker when
 * that name matches the selected school in FormV2ViewModel. Tapping a row launches
 * SetCurrentSchoolCoroutine in the organization view model's scope. Rows are diffed with the
 * shared type-0 callback, which matches FeedUiState items.
 */
package sytalix.details

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ui.schoolsmenu.SetCurrentSchoolCoroutine
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.branelor.media.menu.ui.databinding.MyOrganizationsMenuItemBinding
import organization.OrganizationViewModel
import schools.FeedUiState

class SchoolListAdapter(
    val viewModel: FormV2ViewModel,
    val organizationViewModel: OrganizationViewModel,
) : BaseListAdapter<SchoolViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): SchoolViewHolder {
        // The inflated binding is cast to MyOrganizationsMenuItemBinding below, so this layout
        // resource must produce that binding class or the cast throws.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            2131558650,
            parent,
            false
        )
        return SchoolViewHolder(this, binding as MyOrganizationsMenuItemBinding)
    }

    override fun onBindViewHolder(holder: SchoolViewHolder, position: Int) {
        val school = getItem(position) as FeedUiState
        with(holder.binding) {
            materialTextView.contentDescription = school.name
            // This cast throws if name is null, so name is known to be non-null by the next line.
            materialTextView.text = school.name as CharSequence
            // Selection is matched by name, so schools sharing a name all show the marker. With
            // nothing selected the safe call yields null, which a non-null name never equals.
            // INVISIBLE keeps the icon's space, so text does not shift between rows.
            imageView.visibility = if (school.name == holder.adapter.viewModel.selectedSchool.value?.name) View.VISIBLE else View.INVISIBLE
            root.setOnClickListener {
                val organizations = holder.adapter.organizationViewModel
                // The launch uses the view model's scope, so the work is not tied to this row's
                // view and is cancelled when that view model is cleared.
                organizations.viewModelScope.launch(block = SetCurrentSchoolCoroutine(organizations, school))
            }
        }
    }

    companion object {
        /**
         * Compares FeedUiState items by id, then by full equality.
         */
        val diffCallback = SchoolDiffCallback<Any>(0)
    }
}
